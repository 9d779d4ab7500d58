/*
 * Stand-in for the fragment library's strict-mode Violation, under the name the SDK's build gave it: UiTaskRunner's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package strictmode;

public class PolicyViolation extends RuntimeException {
}
