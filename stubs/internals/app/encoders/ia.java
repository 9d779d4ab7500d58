/*
 * Stand-in for a datatransport lambda, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.encoders;

public class ia {
    public static Object J;
}
