/*
 * Stand-in for datatransport's CctTransportBackend.HttpRequest, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package s2;

public class b_2 {
    public java.net.URL a;
    public Object b;
    public String c;
}
