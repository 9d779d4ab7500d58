/*
 * Stand-in for GMS's GmsLogger, under the name the SDK's build gave it: app.wrapper's ML Kit copies, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package g3;

public class e0_2 {
    public final Object J;

    public e0_2(String tag) {
        this.J = tag;
    }

    public String g(String message) {
        return message;
    }
}
