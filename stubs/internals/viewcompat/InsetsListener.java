/*
 * Stand-in for core's OnApplyWindowInsetsListener, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package viewcompat;

public interface InsetsListener {
    WindowInsetsData applyInsets(android.view.View view, WindowInsetsData insets);
}
