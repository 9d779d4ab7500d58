/*
 * Stand-in for datatransport's WorkInitializer, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package y2;

public class g_2 {
    public Object b;
    public Object c;
}
