/*
 * Stand-in for Material's SwipeDismissBehavior internals (its private drag settings), under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package behavior;

public class SwipeDismissBehavior {
    public float f;
    public float g;
    public int d;

    public boolean s(android.view.View view) {
        return false;
    }
}
