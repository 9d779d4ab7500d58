/*
 * Stand-in for appcompat's MenuPresenter.Callback, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package n;

public interface b0_2 {
    void c(o_2 menu, boolean allMenusAreClosing);

    boolean Z(o_2 menu);
}
