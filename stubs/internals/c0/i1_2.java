/*
 * Stand-in for CameraX's MutableOptionsBundle, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package c0;

public class i1_2 extends n1_2 {
    public static i1_2 c() {
        return new i1_2();
    }

    public void l(c_2 option, Object value) {
    }
}
