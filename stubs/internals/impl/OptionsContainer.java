/*
 * Stand-in for CameraX's Config (CameraX is not served), under the name the SDK's build gave it;
 * only the members that app/capture/CaptureUtils calls. Compile-only: nothing runs it.
 */
package impl;

import capture.ScanListener;

import java.util.Set;

public interface OptionsContainer {
    Set<CaptureRequestItem> keys();

    Object retrieve(CaptureRequestItem option, Object defaultValue);

    OptionPriority get(CaptureRequestItem option);

    Object getAny(CaptureRequestItem option);

    void addListener(ScanListener matcher);
}
