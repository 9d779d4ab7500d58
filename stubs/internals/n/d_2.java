/*
 * Stand-in for ML Kit's ModelResource, under the name the SDK's build gave it: app.wrapper's ML Kit copies, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package n;

public abstract class d_2 {
    protected d_2(int kind) {
    }
}
