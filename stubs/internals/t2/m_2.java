/*
 * Stand-in for datatransport's LogResponse, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package t2;

public class m_2 {
    public long a;

    public static m_2 a(java.io.BufferedReader reader) {
        return new m_2();
    }
}
