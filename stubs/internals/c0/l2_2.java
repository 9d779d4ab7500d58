/*
 * Stand-in for CameraX's UseCaseConfig.Builder, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package c0;

public interface l2_2 {
    i1_2 r();

    y0_2 Q();
}
