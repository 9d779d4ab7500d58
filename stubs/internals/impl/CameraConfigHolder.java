/*
 * Stand-in for CameraX's OptionsBundle (CameraX is not served), under the name the SDK's build gave
 * it; only the members that app/capture/CaptureUtils calls. Compile-only: nothing runs it.
 */
package impl;

public final class CameraConfigHolder {
    public static CameraConfigHolder EMPTY;

    public static CameraConfigHolder of(MutableOptions options) {
        throw new UnsupportedOperationException();
    }
}
