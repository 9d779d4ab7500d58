/*
 * Stand-in for CameraX's ImageAnalysisConfig, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package cameraconfig;

public class AnalysisConfig {
    public static Object MODE_OPTION;
    public static Object FORMAT_OPTION;

    public AnalysisConfig(Object config) {
    }
}
