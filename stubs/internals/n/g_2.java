/*
 * Stand-in for a CascadingMenuPopup lambda, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package n;

public class g_2 implements Runnable {
    public g_2(Object owner, h_2 info, q_2 item, o_2 menu) {
    }

    @Override
    public void run() {
    }
}
