/*
 * Stand-in for a library key type, under the name the SDK's build gave it: TaskRunnable's case 8, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.ui.tasks;

public class KeyType {
}
