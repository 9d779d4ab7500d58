/*
 * Stand-in for CameraX's CameraCaptureResult.EmptyCameraCaptureResult (CameraX is not served), under
 * the name the SDK's build gave it; app/encoders/CompatHelper creates one. Compile-only: nothing
 * runs it.
 */
package app.camera;

public final class EmptyCaptureResult {
}
