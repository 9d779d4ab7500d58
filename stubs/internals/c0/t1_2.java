/*
 * Stand-in for CameraX's ReadableConfig, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package c0;

public interface t1_2 extends n0_2 {
    void V(app.scan.t_2 target);

    n0_2 U();
}
