/*
 * Stand-in for a CameraX lambda, under the name the SDK's build gave it: UiTaskRunner's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package dual;

public class FrameListener implements callback.ResultCallback {
    public FrameListener(FeatureFlags owner, android.graphics.SurfaceTexture texture, android.view.Surface surface) {
    }

    @Override
    public void onResult(Object value) {
    }
}
