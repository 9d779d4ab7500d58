/*
 * Stand-in for an ML Kit setting, under the name the SDK's build gave it: app.wrapper's ML Kit copies, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package j5;

public class b_2 {
}
