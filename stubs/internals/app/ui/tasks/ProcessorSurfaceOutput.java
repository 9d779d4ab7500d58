/*
 * Stand-in for CameraX's SurfaceOutputImpl, under the name the SDK's build gave it: UiTaskRunner's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.ui.tasks;

public class ProcessorSurfaceOutput implements app.capture.SurfaceOutput {
    public android.view.Surface getSurface(java.util.concurrent.Executor executor, Object listener) {
        return null;
    }
}
