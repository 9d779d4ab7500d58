/*
 * Stand-in for a camera2 session-state callback holder, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package session;

public class SurfacePreparedHolder {
    public android.hardware.camera2.CameraCaptureSession.StateCallback callback;
}
