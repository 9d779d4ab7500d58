/*
 * Stand-in for CameraX's ResolutionInfo (androidx.camera.core, not served here): the size, crop and
 * rotation of a use case's images.
 */
package androidx.camera.core;

import android.graphics.Rect;
import android.util.Size;

public final class ResolutionInfo {
    private final Size resolution;
    private final Rect cropRect;
    private final int rotationDegrees;

    public ResolutionInfo(Size resolution, Rect cropRect, int rotationDegrees) {
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
    }

    public Size getResolution() {
        return resolution;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
