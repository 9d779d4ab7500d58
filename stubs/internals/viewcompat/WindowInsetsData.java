/*
 * Stand-in for core's WindowInsetsCompat, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package viewcompat;

public class WindowInsetsData {
    public InsetsImpl impl;

    public int topInset() {
        return 0;
    }
}
