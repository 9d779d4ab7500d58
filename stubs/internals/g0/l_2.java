/*
 * Stand-in for CameraX's TargetConfig options, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package g0;

public class l_2 {
    public static c0.c_2 F;
    public static c0.c_2 G;
}
