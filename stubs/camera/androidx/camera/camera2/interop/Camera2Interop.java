/*
 * Stand-in for CameraX's Camera2Interop (androidx.camera.camera2.interop, not served here): sets
 * camera2 options on a use case's builder. The stand-in camera has no camera2 capture session, so
 * a session capture callback set here is kept but never called.
 */
package androidx.camera.camera2.interop;

import android.hardware.camera2.CameraCaptureSession;

public final class Camera2Interop {
    private Camera2Interop() {
    }

    public static final class Extender<T> {
        private final T builder;
        private CameraCaptureSession.CaptureCallback sessionCaptureCallback;

        public Extender(T builder) {
            this.builder = builder;
        }

        public Extender<T> setSessionCaptureCallback(CameraCaptureSession.CaptureCallback callback) {
            sessionCaptureCallback = callback;
            return this;
        }
    }
}
