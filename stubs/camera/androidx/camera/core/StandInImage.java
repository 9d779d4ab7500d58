/*
 * Stand-in for the image class CameraX hands to analyzers and capture callbacks (its ImageProxy
 * implementations, not served here): one plane of bytes (RGBA pixels or a JPEG), its size and
 * rotation. Closing it tells the use case that made it.
 */
package androidx.camera.core;

import android.graphics.Rect;
import android.os.SystemClock;

import java.nio.ByteBuffer;

final class StandInImage implements ImageProxy {
    private final int format;
    private final int width;
    private final int height;
    private final int rotationDegrees;
    private final ByteBuffer buffer;
    private final int pixelStride;
    private final Runnable onClose;
    private final long timestamp = SystemClock.elapsedRealtimeNanos();
    private Rect cropRect;
    private boolean closed;

    StandInImage(int format, int width, int height, int rotationDegrees, ByteBuffer buffer, int pixelStride, Runnable onClose) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.buffer = buffer;
        this.pixelStride = pixelStride;
        this.onClose = onClose;
        this.cropRect = new Rect(0, 0, width, height);
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (onClose != null) {
            onClose.run();
        }
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    @Override
    public Rect getCropRect() {
        return new Rect(cropRect);
    }

    public void setCropRect(Rect rect) {
        cropRect = rect == null ? new Rect(0, 0, width, height) : new Rect(rect);
    }

    @Override
    public int getFormat() {
        return format;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public PlaneProxy[] getPlanes() {
        return new PlaneProxy[]{new PlaneProxy() {
            @Override
            public int getRowStride() {
                // Rows are packed with no padding, while a real camera's image may have a row
                // stride larger than width times pixel stride.
                return pixelStride * width;
            }

            @Override
            public int getPixelStride() {
                return pixelStride;
            }

            @Override
            public ByteBuffer getBuffer() {
                return buffer;
            }
        }};
    }

    @Override
    public ImageInfo getImageInfo() {
        return new ImageInfo() {
            @Override
            public long getTimestamp() {
                return timestamp;
            }

            @Override
            public int getRotationDegrees() {
                return rotationDegrees;
            }
        };
    }
}
