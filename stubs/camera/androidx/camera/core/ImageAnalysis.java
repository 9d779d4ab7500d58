/*
 * Stand-in for CameraX's ImageAnalysis (androidx.camera.core, not served here): while bound to a
 * started camera, it hands the analyzer one frame of what the stand-in camera sees every
 * FRAME_INTERVAL_MS, as RGBA pixels in the sensor's orientation; with KEEP_ONLY_LATEST the next
 * frame waits until the analyzer has closed the last one.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;
    public static final int OUTPUT_IMAGE_FORMAT_YUV_420_888 = 1;
    public static final int OUTPUT_IMAGE_FORMAT_RGBA_8888 = 2;
    /** The time between two frames. */
    public static final long FRAME_INTERVAL_MS = 100;

    private final Size targetResolution;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Executor executor;
    private Analyzer analyzer;
    private boolean frameOpen;
    private Bitmap sensorImage;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    ImageAnalysis(Builder builder) {
        targetResolution = builder.targetResolution;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        analyzer = null;
    }

    @Override
    Size sensorResolution() {
        Size size = targetResolution != null ? targetResolution : new Size(640, 480);
        // the target resolution is upright; the sensor gives the same size lying on its long side
        return new Size(Math.max(size.getWidth(), size.getHeight()), Math.min(size.getWidth(), size.getHeight()));
    }

    @Override
    void onBound() {
        sensorImage = CameraStandIn.sensorImage();
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::nextFrame, FRAME_INTERVAL_MS);
    }

    @Override
    void onUnbound() {
        handler.removeCallbacksAndMessages(null);
    }

    private void nextFrame() {
        if (camera == null) {
            return;
        }
        handler.postDelayed(this::nextFrame, FRAME_INTERVAL_MS);
        Analyzer target = analyzer;
        if (target == null || executor == null || sensorImage == null || !isActive()) {
            return;
        }
        synchronized (this) {
            if (frameOpen) {
                return;
            }
            frameOpen = true;
        }
        Size size = sensorResolution();
        StandInImage frame = new StandInImage(PixelFormat.RGBA_8888, size.getWidth(), size.getHeight(), rotationDegrees(),
                CameraStandIn.rgba(sensorImage, size.getWidth(), size.getHeight()), 4, this::frameClosed);
        frame.setCropRect(cropRect(size));
        executor.execute(() -> target.analyze(frame));
    }

    private synchronized void frameClosed() {
        frameOpen = false;
    }

    public static final class Builder {
        private Size targetResolution;

        public Builder setTargetResolution(Size resolution) {
            targetResolution = resolution;
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public Builder setOutputImageFormat(int format) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(this);
        }
    }
}
