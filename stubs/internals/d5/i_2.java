/*
 * Stand-in for Firebase's ComponentRuntime, under the name the SDK's build gave it: app.wrapper's ML Kit copies, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package d5;

public class i_2 {
    public i_2(java.util.List registrars, java.util.List components) {
    }

    public void K0() {
    }

    public Object k(Class type) {
        return null;
    }
}
