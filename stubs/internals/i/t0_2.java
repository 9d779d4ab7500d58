/*
 * Stand-in for an ML Kit registrar lookup the build merged into an appcompat name, under the name the SDK's build gave it: app.wrapper's ML Kit copies, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package i;

public class t0_2 {
    public t0_2(Object value) {
    }
}
