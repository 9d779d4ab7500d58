/*
 * Stand-in for CameraX's UseCaseConfigFactory.CaptureType, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package c0;

public enum o2_2 {
    IMAGE_CAPTURE
}
