/*
 * Stand-in for datatransport's Function, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package z2;

public interface e_2 {
    Object a(Object input);
}
