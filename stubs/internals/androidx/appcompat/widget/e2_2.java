/*
 * Stand-in for an appcompat callback, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package androidx.appcompat.widget;

public interface e2_2 {
}
