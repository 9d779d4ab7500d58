/*
 * Stand-in for CameraX's ImageCapture (androidx.camera.core, not served here): takePicture hands the
 * callback a JPEG of what the stand-in camera sees, in the sensor's orientation, cropped to the view
 * port, on the given executor; or an ImageCaptureException when the camera is unbound or sees
 * nothing.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.util.Size;

import androidx.camera.core.resolutionselector.ResolutionSelector;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAPTURE_FAILED = 2;
    public static final int ERROR_CAMERA_CLOSED = 3;
    public static final int ERROR_INVALID_CAMERA = 4;

    private final int targetRotation;

    ImageCapture(Builder builder) {
        targetRotation = builder.targetRotation;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    @Override
    Size sensorResolution() {
        Bitmap image = CameraStandIn.sensorImage();
        return image == null ? null : new Size(image.getWidth(), image.getHeight());
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        if (camera == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_CAMERA_CLOSED, "Not bound to a valid Camera", null)));
            return;
        }
        Bitmap image = CameraStandIn.sensorImage();
        if (image == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_CAPTURE_FAILED, "The camera sees no image", null)));
            return;
        }
        byte[] jpeg = CameraStandIn.jpeg(image);
        ByteBuffer buffer = ByteBuffer.allocateDirect(jpeg.length);
        buffer.put(jpeg).rewind();
        StandInImage picture = new StandInImage(ImageFormat.JPEG, image.getWidth(), image.getHeight(), rotationDegrees(), buffer, 1, null);
        picture.setCropRect(cropRect(new Size(image.getWidth(), image.getHeight())));
        executor.execute(() -> callback.onCaptureSuccess(picture));
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static final class Builder {
        /**
         * Left unset this stays 0, Surface.ROTATION_0, whereas CameraX takes the display's
         * rotation when the use case is built.
         */
        private int targetRotation;

        public Builder setResolutionSelector(ResolutionSelector selector) {
            return this;
        }

        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(this);
        }
    }
}
