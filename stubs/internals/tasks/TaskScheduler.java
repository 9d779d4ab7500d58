/*
 * Stand-in for a library's task scheduler, under the name the SDK's build gave it: tasks.WrappedTask, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package tasks;

public class TaskScheduler {
}
