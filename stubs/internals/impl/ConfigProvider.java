/*
 * Stand-in for CameraX's ReadableConfig.getConfig (CameraX is not served), under the name the SDK's
 * build gave it; only the members that app/capture/CaptureUtils calls. Compile-only: nothing runs
 * it.
 */
package impl;

public interface ConfigProvider {
    OptionsContainer getConfig();
}
