/*
 * Stand-in for GMS's Preconditions, under the name the SDK's build gave it: app.wrapper's ML Kit copies, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package n3;

public final class a_2 {
    private a_2() {
    }

    public static void h(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void f(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
