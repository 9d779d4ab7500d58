/*
 * Stand-in for CameraX's SurfaceRequest.Result, under the name the SDK's build gave it: SurfaceReleaseListener, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.capture;

public interface CaptureResult {
}
