/*
 * Stand-in for appcompat's Toolbar internals (its menu view, menu host and callback), under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package menuview;

public class Toolbar {
    public ActionMenuView I;
    public MenuHost r0;
    public menu.MenuCallback z0;

    public static class MenuHost {
        public Object K;
    }
}
