/*
 * Stand-in for appcompat's MenuPresenter.Callback, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package menu;

public interface PresenterCallback {
    boolean openSubMenu(MenuModel menu);

    void closeMenu(MenuModel menu, boolean allMenusAreClosing);
}
