/*
 * Stand-in for appcompat's AppCompatDelegateImpl, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package i;

public class h0_2 {
    public android.view.Window.Callback C() {
        return null;
    }

    public void r(n.o_2 menu) {
    }
}
