/*
 * Stand-in for appcompat's MenuBuilder, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package n;

public abstract class o_2 implements android.view.Menu {
}
