/*
 * Stand-in for CameraX's MutableOptionsBundle, under the name the SDK's build gave it: app.camera.CaptureConfigBuilder (CameraX's Camera2ImplConfig.Builder), a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.options;

public class MutableOptions {
    public static MutableOptions create() {
        return new MutableOptions();
    }

    public void insertOption(CaptureRequestItem option, OptionPriority priority, Object value) {
    }
}
