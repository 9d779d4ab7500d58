/*
 * Stand-in for play-services-tasks' TaskCompletionSource, under the name the SDK's build gave it: app.wrapper's ML Kit copies, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package x3;

public class g_2 {
    public n_2 a;
}
