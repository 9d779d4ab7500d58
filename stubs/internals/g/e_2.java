/*
 * Stand-in for a library's shared empty value, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package g;

public class e_2 {
    public static Object a;
}
