/*
 * Stand-in for core's ViewCompat.getFitsSystemWindows, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package viewcompat;

public class ViewFlags {
    public static boolean fitsSystemWindows(android.view.View view) {
        return view.getFitsSystemWindows();
    }
}
