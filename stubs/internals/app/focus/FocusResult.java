/*
 * Stand-in for CameraX's FocusMeteringResult (CameraX is not served), under the name the SDK's
 * build gave it; only the constructor that app/encoders/CompatHelper calls. Compile-only: nothing
 * runs it.
 */
package app.focus;

public final class FocusResult {
    public FocusResult(boolean focusSuccessful) {
        throw new UnsupportedOperationException();
    }
}
