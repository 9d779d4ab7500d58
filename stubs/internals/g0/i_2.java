/*
 * Stand-in for CameraX's IoConfig options, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package g0;

public class i_2 {
    public static c0.c_2 E;
}
