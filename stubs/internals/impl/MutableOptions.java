/*
 * Stand-in for CameraX's MutableOptionsBundle (CameraX is not served), under the name the SDK's
 * build gave it; only the members that app/capture/CaptureUtils calls. Compile-only: nothing runs
 * it.
 */
package impl;

public final class MutableOptions {
    public static MutableOptions from(OptionsContainer options) {
        throw new UnsupportedOperationException();
    }

    public static MutableOptions create() {
        throw new UnsupportedOperationException();
    }

    public void insert(CaptureRequestItem option, OptionPriority priority, Object value) {
        throw new UnsupportedOperationException();
    }
}
