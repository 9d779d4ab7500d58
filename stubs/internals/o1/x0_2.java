/*
 * Stand-in for core's ViewCompat.offsetLeftAndRight, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package o1;

public class x0_2 {
    public static void i(android.view.View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
