/*
 * Stand-in for CameraX's core DeviceQuirks, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package corequirks;

public class QuirkRegistry {
    public static Object get(Class type) {
        return null;
    }
}
