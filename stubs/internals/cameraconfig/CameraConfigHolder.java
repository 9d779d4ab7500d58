/*
 * Stand-in for CameraX's OptionsBundle, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package cameraconfig;

public class CameraConfigHolder {
    public static Object from(MutableConfig config) {
        return config;
    }
}
