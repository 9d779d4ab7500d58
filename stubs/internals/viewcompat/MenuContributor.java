/*
 * Stand-in for core's MenuProvider, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package viewcompat;

public interface MenuContributor {
    void prepareMenu(menu.MenuModel menu);
}
