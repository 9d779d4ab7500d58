/*
 * Stand-in for CameraX's Config.Option, under the name the SDK's build gave it: app.camera.CaptureConfigBuilder (CameraX's Camera2ImplConfig.Builder), a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.options;

public class CaptureRequestItem {
}
