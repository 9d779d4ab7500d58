/*
 * Stand-in for CameraX's FutureChain, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package f0;

public class e_2 {
    public u0.i_2 J;
}
