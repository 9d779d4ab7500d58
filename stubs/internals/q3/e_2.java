/*
 * Stand-in for GMS's internal looper Handler, under the name the SDK's build gave it: app.wrapper's ML Kit copies, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package q3;

public class e_2 extends android.os.Handler {
    public e_2(android.os.Looper looper) {
        super(looper);
    }
}
