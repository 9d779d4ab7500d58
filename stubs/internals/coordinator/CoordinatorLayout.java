/*
 * Stand-in for coordinatorlayout's CoordinatorLayout internals (its inset fields), under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package coordinator;

public abstract class CoordinatorLayout extends android.view.ViewGroup {
    public viewcompat.WindowInsetsData V;
    public boolean W;

    public CoordinatorLayout(android.content.Context context) {
        super(context);
    }
}
