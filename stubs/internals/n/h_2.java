/*
 * Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package n;

public class h_2 {
    public o_2 b;
}
