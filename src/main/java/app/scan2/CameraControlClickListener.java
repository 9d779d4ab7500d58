package app.scan2;

import android.view.View;
import android.widget.Toast;

import androidx.camera.lifecycle.LifecycleCamera;
import androidx.fragment.app.v0_2;

import c0.v1_2;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.ActivityDalrerex;
import de.dalrerex.sdk.ui.BottomSheetImport;
import de.dalrerex.sdk.ui.ScanFinishCoroutine;
import de.dalrerex.sdk.ui.ScanFragment;

import t3.h6_2;

import app.encoders.ch;

/**
 * Handles ScanFragment buttons by kind: 0 calls runCapture(true), 1 toggles the torch, 2 launches
 * ScanFinishCoroutine, and any other kind starts an import.
 */
public final class CameraControlClickListener implements View.OnClickListener {
    public final int kind;
    public final ScanFragment owner;

    public CameraControlClickListener(ScanFragment scanFragment, int kind) {
        this.kind = kind;
        this.owner = scanFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ScanFragment scanFragment = this.owner;
                int i = ScanFragment.DEFAULT_FLAG;
                d6.e_2.e(scanFragment, "this$0");
                scanFragment.runCapture(true);
                return;
            case 1:
                ScanFragment scanFragment2 = this.owner;
                int i2 = ScanFragment.DEFAULT_FLAG;
                d6.e_2.e(scanFragment2, "this$0");
                LifecycleCamera lifecycleCamera = scanFragment2.lifecycleCamera;
                // With no bound camera, the click does nothing.
                if (lifecycleCamera != null) {
                    v1_2 camInfo = lifecycleCamera.K.Z;
                    d6.e_2.d(camInfo, "mCamera!!.cameraInfo");
                    // When l() reports false, the torch is never touched; only the
                    // no_flash_available toast shows, with duration 0 (LENGTH_SHORT).
                    if (!camInfo.l()) {
                        Toast.makeText(scanFragment2.requireActivity(), scanFragment2.getString(R.string.no_flash_available), 0).show();
                        return;
                    }
                    androidx.lifecycle.z_2 torchState = camInfo.j();
                    d6.e_2.d(torchState, "camInfo.torchState");
                    Integer torchValue = (Integer) torchState.d();
                    // CameraX reports torch off as 0, so z turns the torch on only from off; a
                    // null state or any other value turns it off.
                    boolean z = false;
                    if (torchValue != null && torchValue.intValue() == 0) {
                        z = true;
                    }
                    LifecycleCamera lifecycleCamera2 = scanFragment2.lifecycleCamera;
                    d6.e_2.b(lifecycleCamera2);
                    lifecycleCamera2.K.Y.p(z);
                    // The button is updated from the requested value z, not from a fresh read of
                    // the torch state.
                    scanFragment2.updateTorchButton(z);
                    return;
                }
                return;
            case 2:
                ScanFragment scanFragment3 = this.owner;
                int i3 = ScanFragment.DEFAULT_FLAG;
                d6.e_2.e(scanFragment3, "this$0");
                ScanFinishCoroutine scanFinishCoroutine = new ScanFinishCoroutine(scanFragment3, false, null);
                h6_2.a(scanFragment3.scope, scanFinishCoroutine);
                return;
            default:
                ScanFragment scanFragment4 = this.owner;
                int i4 = ScanFragment.DEFAULT_FLAG;
                d6.e_2.e(scanFragment4, "this$0");
                boolean isphotoPayment = ActivityDalrerex.companion.isPhotoPayment();
                if (isphotoPayment) {
                    BottomSheetImport bottomSheet = new BottomSheetImport();
                    v0_2 fragmentManager = scanFragment4.getParentFragmentManager();
                    bottomSheet.V = false;
                    bottomSheet.W = true;
                    fragmentManager.getClass();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.r = true;
                    transaction.h(0, bottomSheet, "BottomSheetImport", 1);
                    transaction.f(false);
                    // Set after the sheet is committed; ImportResultCallback clears it again in
                    // every branch.
                    scanFragment4.isPausedState = true;
                    return;
                }
                // Without photo payment, no sheet is shown and isPausedState is left unchanged.
                androidx.activity.result.l_2 request = ch.a();
                scanFragment4.captureLauncher.a(request);
                return;
        }
    }
}
