/*
 * Stand-in for core's AccessibilityViewCommand, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package accessibility;

public interface ViewCommand {
    boolean perform(android.view.View view);
}
