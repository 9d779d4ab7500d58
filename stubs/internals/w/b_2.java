/*
 * Stand-in for CameraX's camera2 DeviceQuirks, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package w;

public class b_2 {
    public static Object a(Class type) {
        return null;
    }
}
