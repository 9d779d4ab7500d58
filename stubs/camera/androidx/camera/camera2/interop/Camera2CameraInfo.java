/*
 * Stand-in for CameraX's Camera2CameraInfo (androidx.camera.camera2.interop, not served here): the
 * camera2 facts behind a stand-in CameraInfo.
 */
package androidx.camera.camera2.interop;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.core.CameraInfo;
import androidx.camera.lifecycle.LifecycleCamera;

public final class Camera2CameraInfo {
    private final LifecycleCamera.Info info;

    private Camera2CameraInfo(LifecycleCamera.Info info) {
        this.info = info;
    }

    public static Camera2CameraInfo from(CameraInfo cameraInfo) {
        return new Camera2CameraInfo((LifecycleCamera.Info) cameraInfo);
    }

    public static CameraCharacteristics extractCameraCharacteristics(CameraInfo cameraInfo) {
        return ((LifecycleCamera.Info) cameraInfo).getCharacteristics();
    }

    public String getCameraId() {
        return info.getCameraId();
    }

    public <T> T getCameraCharacteristic(CameraCharacteristics.Key<T> key) {
        return info.getCharacteristics().get(key);
    }
}
