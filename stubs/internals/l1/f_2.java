/*
 * Stand-in for core's FontsContractCompat.FontInfo, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package l1;

public class f_2 {
    public int c;
    public boolean d;
}
