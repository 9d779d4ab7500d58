/*
 * Stand-in for CameraX's OptionsBundle, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package c0;

public class n1_2 {
    public Object E(c_2 option) {
        return null;
    }

    public boolean A(c_2 option) {
        return false;
    }

    public static n1_2 a(n1_2 config) {
        return config;
    }
}
