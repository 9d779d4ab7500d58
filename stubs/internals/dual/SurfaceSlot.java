/*
 * Stand-in for CameraX's DualSurfaceProcessor GL state, under the name the SDK's build gave it: UiTaskRunner's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package dual;

public class SurfaceSlot {
    public java.util.concurrent.atomic.AtomicBoolean initialized;
    public Thread glThread;
    public int frontTextureId;
    public int backTextureId;

    public void registerOutputSurface(android.view.Surface surface) {
    }
}
