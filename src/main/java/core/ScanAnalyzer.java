package core;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import de.dalrerex.sdk.ui.ScanFragment;

/**
 * The preview's camera2 capture callback (kind 3: the scan screen): it keeps the camera's autofocus,
 * white-balance and exposure states in the fragment, where waitForFocusAndAutoExposure waits on
 * them.
 */
public final class ScanAnalyzer extends CameraCaptureSession.CaptureCallback {
    public final int kind;
    public final ScanFragment fragment;

    public ScanAnalyzer(int kind, ScanFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        Integer awbState = result.get(CaptureResult.CONTROL_AWB_STATE);
        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
        fragment.setCameraState(afState == null ? 0 : afState);
        fragment.setFocusState(awbState == null ? 0 : awbState);
        fragment.setExposureState(aeState == null ? 0 : aeState);
    }
}
