/*
 * Stand-in for an internal class of a library that the SDK's build merged in (not identified),
 * under the name that build gave it; only the members that app/config/DefaultConfig calls.
 * Compile-only: nothing runs it.
 */
package app.tasks;

public final class TaskKey {
}
