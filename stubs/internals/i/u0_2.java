/*
 * Stand-in for appcompat's ToolbarActionBar, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package i;

public class u0_2 {
    public Holder a;
    public android.view.Window.Callback b;

    public static class Holder {
        public ToolbarHolder a;
    }

    public static class ToolbarHolder {
        public menuview.ActionMenuView I;
    }
}
