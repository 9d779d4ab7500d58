/*
 * Stand-in for CameraX's DefaultSurfaceProcessor GL state, under the name the SDK's build gave it: UiTaskRunner's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.ui.tasks;

public class SurfaceHolder {
    public java.util.concurrent.atomic.AtomicBoolean initialized;
    public Thread glThread;
    public int textureId;
}
