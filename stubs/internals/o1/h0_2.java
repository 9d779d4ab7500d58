/*
 * Stand-in for core's ViewCompat.getLayoutDirection, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package o1;

public class h0_2 {
    public static int d(android.view.View view) {
        return view.getLayoutDirection();
    }
}
