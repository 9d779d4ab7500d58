/*
 * Stand-in for Firebase's ComponentDiscovery, under the name the SDK's build gave it: app.wrapper's ML Kit copies, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package d5;

public class c_2 {
    public c_2(android.content.Context context, Object lookup) {
    }

    public java.util.ArrayList a() {
        return new java.util.ArrayList();
    }
}
