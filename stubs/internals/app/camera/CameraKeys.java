/*
 * Stand-in for CameraX's Camera2ImplConfig.createCaptureRequestOption, under the name the SDK's build gave it: app.camera.CaptureConfigBuilder (CameraX's Camera2ImplConfig.Builder), a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.camera;

public final class CameraKeys {
    private CameraKeys() {
    }

    public static app.options.CaptureRequestItem fromKey(android.hardware.camera2.CaptureRequest.Key key) {
        return new app.options.CaptureRequestItem();
    }
}
