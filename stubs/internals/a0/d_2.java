/*
 * Stand-in for core's Preconditions, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package a0;

public final class d_2 {
    private d_2() {
    }

    public static void h(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void g(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
