/*
 * Stand-in for CameraX's ExtendableBuilder, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package cameraconfig;

public interface ConfigProvider {
    MutableConfig configBundle();

    AnalysisConfig buildConfig();
}
