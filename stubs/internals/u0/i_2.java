/*
 * Stand-in for concurrent-futures' CallbackToFutureAdapter.Completer, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package u0;

public class i_2 {
}
