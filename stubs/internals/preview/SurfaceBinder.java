/*
 * Stand-in for CameraX's PreviewView surface binding, under the name the SDK's build gave it: UiTaskRunner's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package preview;

public class SurfaceBinder {
    public Host host;

    public static class Host {
        public Binder binder;
    }

    public interface Binder {
        void bind(app.capture.SurfaceRequest request);
    }
}
