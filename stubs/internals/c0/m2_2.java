/*
 * Stand-in for CameraX's UseCaseConfig options, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package c0;

public class m2_2 {
    public static c_2 A;
}
