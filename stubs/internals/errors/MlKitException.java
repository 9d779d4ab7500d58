/*
 * Stand-in for ML Kit's MlKitException, under the name the SDK's build gave it: tasks.WrappedTask, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package errors;

public class MlKitException extends Exception {
}
