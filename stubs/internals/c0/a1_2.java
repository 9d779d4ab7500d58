/*
 * Stand-in for CameraX's ImageOutputConfig.validateConfig, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package c0;

public class a1_2 {
    public static void f(y0_2 config) {
    }
}
