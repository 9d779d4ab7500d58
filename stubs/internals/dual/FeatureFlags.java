/*
 * Stand-in for CameraX's DualSurfaceProcessor, under the name the SDK's build gave it: UiTaskRunner's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package dual;

public class FeatureFlags implements android.graphics.SurfaceTexture.OnFrameAvailableListener {
    public java.util.concurrent.Executor callbacks;
    public SurfaceSlot slot;
    public java.util.Map outputSurfaces;
    public int count;
    public android.graphics.SurfaceTexture frontTexture;
    public android.graphics.SurfaceTexture backTexture;
    public android.os.Handler handler;

    @Override
    public void onFrameAvailable(android.graphics.SurfaceTexture surfaceTexture) {
    }
}
