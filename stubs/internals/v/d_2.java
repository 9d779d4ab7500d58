/*
 * Stand-in for CameraX's DynamicRangesCompat fallback, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package v;

public class d_2 {
    public static app.wrapper.CompatWrapper a;
}
