/*
 * Stand-in for appcompat's ActionMenuView internals (its presenter field), under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package menuview;

public class ActionMenuView {
    public androidx.appcompat.widget.m_2 e0;
}
