/*
 * Stand-in for CameraX's DynamicRangeProfilesCompat API-33 impl, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package v;

public class c_2 {
    public c_2(Object profiles) {
    }
}
