/*
 * Stand-in for a CameraX surface-output holder, under the name the SDK's build gave it: UiTaskRunner's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.capture;

public class CaptureManagerRef {
    public CaptureManagerRef(Object output) {
    }
}
