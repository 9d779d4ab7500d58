/*
 * Stand-in for CameraX's GL checks, under the name the SDK's build gave it: UiTaskRunner's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package gl;

public final class GlHelper {
    private GlHelper() {
    }

    public static void bindTexture(java.util.concurrent.atomic.AtomicBoolean initialized, boolean expected) {
    }

    public static void checkGlError(Thread glThread) {
    }
}
