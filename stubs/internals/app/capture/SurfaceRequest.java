/*
 * Stand-in for CameraX's SurfaceRequest internals, under the name the SDK's build gave it: UiTaskRunner's library cases and TaskRunnable's, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.capture;

public class SurfaceRequest {
    public final Object lock = new Object();
    public android.util.Size resolution;
    public boolean isFrontCamera;
    public Completer completer;
    public Object cachedSurface;
    public Object cachedCallbacks;

    public void addCallbacks(java.util.concurrent.Executor executor, Runnable runnable) {
    }

    public void provide(android.view.Surface surface, java.util.concurrent.Executor executor, callback.ResultCallback callback) {
    }

    public void cancel() {
    }

    public interface Completer {
        boolean complete(Object value);
    }
}
