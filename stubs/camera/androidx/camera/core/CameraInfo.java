/*
 * Stand-in for CameraX's CameraInfo (androidx.camera.core, not served here).
 */
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    boolean hasFlashUnit();

    LiveData<Integer> getTorchState();

    int getSensorRotationDegrees();

    int getLensFacing();
}
