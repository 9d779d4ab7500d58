/*
 * Stand-in for CameraX's Preview (androidx.camera.core, not served here): once bound, it asks the
 * surface provider (a PreviewView's) to show what the stand-in camera sees.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    Preview(Builder builder) {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
        if (camera != null) {
            onBound();
        }
    }

    @Override
    Size sensorResolution() {
        Bitmap image = CameraStandIn.sensorImage();
        return image == null ? null : new Size(image.getWidth(), image.getHeight());
    }

    @Override
    void onBound() {
        SurfaceProvider provider = surfaceProvider;
        Size size = sensorResolution();
        if (provider != null && size != null) {
            provider.onSurfaceRequested(new SurfaceRequest(size, camera, CameraStandIn.sensorImage(), rotationDegrees()));
        }
    }

    public static final class Builder {
        /**
         * The rotation is ignored here, while CameraX keeps it as the preview's target rotation.
         */
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Preview build() {
            return new Preview(this);
        }
    }
}
