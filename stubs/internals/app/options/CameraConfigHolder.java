/*
 * Stand-in for CameraX's OptionsBundle.from, under the name the SDK's build gave it: app.camera.CaptureConfigBuilder (CameraX's Camera2ImplConfig.Builder), a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.options;

public final class CameraConfigHolder {
    private CameraConfigHolder() {
    }

    public static Object fromMutable(MutableOptions options) {
        return options;
    }
}
