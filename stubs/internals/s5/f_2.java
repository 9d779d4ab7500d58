/*
 * Stand-in for an ML Kit detection result, under the name the SDK's build gave it: app.wrapper's ML Kit copies, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package s5;

public class f_2 {
}
