/*
 * Stand-in for datatransport's CctTransportBackend, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package s2;

public class d_2 {
    public int g;
    public Encoder a;

    public interface Encoder {
        void g(Object request, java.io.Writer writer) throws java.io.IOException;
    }
}
