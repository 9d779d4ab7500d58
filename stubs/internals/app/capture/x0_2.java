/*
 * Stand-in for CameraX's ImageCapture internals, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.capture;

public class x0_2 {
    public android.util.Rational s;

    public x0_2(c0.y0_2 config) {
    }
}
