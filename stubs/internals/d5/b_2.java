/*
 * Stand-in for Firebase's Component.of, under the name the SDK's build gave it: app.wrapper's ML Kit copies, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package d5;

public final class b_2 {
    private b_2() {
    }

    public static Object b(Object value, Class type) {
        return value;
    }
}
