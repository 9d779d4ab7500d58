/*
 * Stand-in for CameraX's TargetConfig options, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package targets;

public class TargetSettings {
    public static Object TARGET_CLASS;
    public static Object TARGET_NAME;
}
