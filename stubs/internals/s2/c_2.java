/*
 * Stand-in for datatransport's CctTransportBackend.HttpResponse, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package s2;

public class c_2 {
    public c_2(int code, java.net.URL redirectUrl, long nextRequestWaitMillis) {
    }
}
