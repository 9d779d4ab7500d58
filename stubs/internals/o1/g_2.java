/*
 * Stand-in for core's AccessibilityViewCommand, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package o1;

public interface g_2 {
    boolean j(android.view.View view);
}
