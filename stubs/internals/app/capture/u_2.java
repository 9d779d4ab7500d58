/*
 * Stand-in for the build's shared outline class (app.capture.CaptureUtils), under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.capture;

public class u_2 {
    public static void a(c0.t1_2 config, app.scan.t_2 target) {
    }

    public static String u(String text, int value) {
        return text + value;
    }
}
