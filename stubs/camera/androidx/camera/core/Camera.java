/*
 * Stand-in for CameraX's Camera (androidx.camera.core, not served here).
 */
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
