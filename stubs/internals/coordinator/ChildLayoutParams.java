/*
 * Stand-in for coordinatorlayout's CoordinatorLayout.LayoutParams, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package coordinator;

public class ChildLayoutParams extends android.view.ViewGroup.LayoutParams {
    public Object behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
