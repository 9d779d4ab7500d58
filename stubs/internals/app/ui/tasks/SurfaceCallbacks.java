/*
 * Stand-in for a CameraX surface callback set, under the name the SDK's build gave it: UiTaskRunner's library cases and TaskRunnable's, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.ui.tasks;

public interface SurfaceCallbacks {
    void close();
}
