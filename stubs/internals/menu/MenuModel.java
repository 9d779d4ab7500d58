/*
 * Stand-in for appcompat's MenuBuilder, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package menu;

public class MenuModel {
    public MenuModel rootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
    }
}
