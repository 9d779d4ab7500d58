/*
 * Stand-in for CameraX's CameraControlInternal (CameraX is not served), under the name the SDK's
 * build gave it; only the methods that app/encoders/CompatHelper (its empty instance) implements.
 * Compile-only: nothing runs it.
 */
package app.camera;

import android.graphics.Rect;

import app.capture.FocusRequest;
import app.concurrent.CompletedRequest;
import app.state.ControlState;

import java.util.List;

public interface CaptureControl {
    void addSettings(SessionSettings settings);

    CompletedRequest submitCapture(int captureMode, int flashType);

    OptionsContainer getOptions();

    Rect getCropRect();

    void clearSettings();

    void setMode(int flashMode);

    void applyState(ControlState state);

    CompletedRequest submitRequests(List requests, int captureMode, int flashType);

    void addOptions(OptionsContainer container);

    CompletedRequest setEnabled(boolean torch);

    void clearOptions();

    CompletedRequest startFocus(FocusRequest request);
}
