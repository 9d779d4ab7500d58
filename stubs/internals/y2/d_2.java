/*
 * Stand-in for datatransport's WorkScheduler, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package y2;

public class d_2 {
    public void a(u2.b_2 context, int attempt, boolean force) {
    }
}
