/*
 * Stand-in for CameraX's ImageCaptureConfig, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package c0;

public class y0_2 {
    public static c_2 J;
    public static c_2 K;
    public static c_2 M;
    public static c_2 N;
    public static c_2 S;

    public y0_2(n1_2 config) {
    }
}
