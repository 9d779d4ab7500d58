/*
 * Stand-in for CameraX's camera2 DeviceQuirks, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package camera2quirks;

public class QuirkLookup {
    public static Object get(Class type) {
        return null;
    }
}
