/*
 * Stand-in for appcompat's MenuBuilder.Callback, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package n;

public interface m_2 {
    boolean n(o_2 menu, android.view.MenuItem item);

    void s(o_2 menu);
}
