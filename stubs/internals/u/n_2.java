/*
 * Stand-in for CameraX's CameraCharacteristicsCompat, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package u;

public class n_2 {
    public Object a(android.hardware.camera2.CameraCharacteristics.Key key) {
        return null;
    }
}
