/*
 * Stand-in for CameraX's SurfaceRequest (androidx.camera.core, not served here): a preview's request
 * for somewhere to show the camera. Besides the resolution, it carries the picture the stand-in
 * camera sees and its rotation, which the stand-in PreviewView draws.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;

public final class SurfaceRequest {
    private final Size resolution;
    private final Camera camera;
    private final Bitmap frame;
    private final int rotationDegrees;

    SurfaceRequest(Size resolution, Camera camera, Bitmap frame, int rotationDegrees) {
        this.resolution = resolution;
        this.camera = camera;
        this.frame = frame;
        this.rotationDegrees = rotationDegrees;
    }

    public Size getResolution() {
        return resolution;
    }

    public Camera getCamera() {
        return camera;
    }

    /** The picture the stand-in camera sees, in the sensor's orientation. */
    public Bitmap getFrame() {
        return frame;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
