/*
 * Stand-in for CameraX's TextureViewImplementation state, under the name the SDK's build gave it: UiTaskRunner's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package preview;

public class SurfaceRegistry {
    public app.capture.SurfaceRequest currentRequest;
    public android.view.Surface currentSurface;
    public app.ui.tasks.SurfaceCallbacks callbacks;
}
