/*
 * Stand-in for CameraX's SurfaceViewImplementation.SurfaceRequestCallback, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package preview;

public class SurfaceViewState {
    public boolean skipRequest;
    public app.capture.SurfaceRequest request;
    public app.ui.tasks.SurfaceCallbacks callbacks;
    public android.util.Size resolution;
    public boolean surfaceProvided;
    public Holder holder;

    public void reset() {
    }

    public boolean tryProvideSurface() {
        return false;
    }

    public static class Holder {
        public android.view.SurfaceView surfaceView;
    }
}
