/*
 * Stand-in for appcompat's MenuBuilder.Callback, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package menu;

public interface MenuCallback {
    void onModeChange(MenuModel menu);

    boolean onItemSelected(MenuModel menu, android.view.MenuItem item);
}
