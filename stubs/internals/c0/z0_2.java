/*
 * Stand-in for CameraX's ImageInputConfig options, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package c0;

public class z0_2 {
    public static c_2 g;
    public static c_2 h;
}
