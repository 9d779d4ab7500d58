/*
 * Stand-in for CameraX's UseCaseConfig options, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package cameraconfig;

public class UseCaseSettings {
    public static Object CAPTURE_TYPE;
}
