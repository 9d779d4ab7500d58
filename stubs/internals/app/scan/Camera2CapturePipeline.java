/*
 * Stand-in for CameraX's Camera2CapturePipeline, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.scan;

public class Camera2CapturePipeline {
    public static int mode;
    public ScreenFlash screenFlash;

    public interface ScreenFlash {
        void apply(long expirationTimeMillis, app.capture.FlashState listener);
    }
}
