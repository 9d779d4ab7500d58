/*
 * Stand-in for play-services-tasks' Task, under the name the SDK's build gave it: app.wrapper's ML Kit copies, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package x3;

public abstract class n_2 {
}
