/*
 * Stand-in for appcompat's MenuItemHoverListener, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package androidx.appcompat.widget;

public interface r2_2 {
    void B(n.o_2 menu, android.view.MenuItem item);

    void C(n.o_2 menu, n.q_2 item);
}
