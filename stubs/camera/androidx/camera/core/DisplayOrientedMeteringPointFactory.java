/*
 * Stand-in for CameraX's DisplayOrientedMeteringPointFactory (androidx.camera.core, not served here).
 */
package androidx.camera.core;

import android.view.Display;

public final class DisplayOrientedMeteringPointFactory extends MeteringPointFactory {
    public DisplayOrientedMeteringPointFactory(Display display, CameraInfo cameraInfo, float width, float height) {
        super(width, height);
    }
}
