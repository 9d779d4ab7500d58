/*
 * Stand-in for a CameraX result consumer, under the name the SDK's build gave it: UiTaskRunner's library cases and SurfaceReleaseListener, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package callback;

public interface ResultCallback {
    void onResult(Object value);
}
