/*
 * Stand-in for ML Kit's MlKitException, under the name the SDK's build gave it: app.wrapper's ML Kit copies, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package k5;

public class a_2 extends Exception {
}
