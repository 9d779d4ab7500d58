/*
 * Stand-in for CameraX's MutableOptionsBundle, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package cameraconfig;

public class MutableConfig {
    public static MutableConfig create() {
        return new MutableConfig();
    }

    public Object getOption(Object option) {
        return null;
    }

    public void putOption(Object option, Object value) {
    }
}
