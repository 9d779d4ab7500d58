/*
 * Stand-in for concurrent-futures' CallbackToFutureAdapter.Resolver, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package u0;

public interface j_2 {
    String l(i_2 completer);
}
