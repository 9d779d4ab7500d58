/*
 * Handles clicks on the scan screen's controls, and the action depends on the kind fixed at
 * construction: 0 calls runCapture(true), 1 toggles the torch, 2 starts the finish coroutine, and
 * any other value opens an import path. Each branch works on state held by the owning
 * ScanFragment: its camera, coroutine scope, capture launcher and paused flag. Only the camera is
 * null-checked before use.
 */
package app.scan2;

import android.view.View;
import android.widget.Toast;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.lifecycle.LiveData;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.ActivityDalrerex;
import de.dalrerex.sdk.ui.BottomSheetImport;
import de.dalrerex.sdk.ui.ScanFinishCoroutine;
import de.dalrerex.sdk.ui.ScanFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class CameraControlClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Every value other than 0, 1 and 2 reaches the default import
     * branch.
     */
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
                Intrinsics.checkNotNullParameter(scanFragment, "this$0");
                scanFragment.runCapture(true);
                return;
            case 1:
                ScanFragment scanFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(scanFragment2, "this$0");
                LifecycleCamera lifecycleCamera = scanFragment2.lifecycleCamera;
                // With no bound camera the click is ignored: nothing is toggled and no toast
                // shows.
                if (lifecycleCamera != null) {
                    CameraInfo camInfo = lifecycleCamera.getCameraInfo();
                    Intrinsics.checkNotNullExpressionValue(camInfo, "mCamera!!.cameraInfo");
                    // Without a flash unit, the torch is never touched; only the
                    // no_flash_available toast shows, with duration 0 (LENGTH_SHORT).
                    if (!camInfo.hasFlashUnit()) {
                        Toast.makeText(scanFragment2.requireActivity(), scanFragment2.getString(R.string.no_flash_available), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LiveData<Integer> torchState = camInfo.getTorchState();
                    Intrinsics.checkNotNullExpressionValue(torchState, "camInfo.torchState");
                    Integer torchValue = (Integer) torchState.getValue();
                    // CameraX reports torch off as TorchState.OFF, so turnOn is true only from off; a
                    // null state or any other value turns it off.
                    boolean turnOn = false;
                    if (torchValue != null && torchValue.intValue() == TorchState.OFF) {
                        turnOn = true;
                    }
                    LifecycleCamera lifecycleCamera2 = scanFragment2.lifecycleCamera;
                    // The camera field is read a second time here, and checkNotNull throws if it
                    // was cleared between the two reads.
                    Intrinsics.checkNotNull(lifecycleCamera2);
                    lifecycleCamera2.getCameraControl().enableTorch(turnOn);
                    // The button is updated from the requested value turnOn, not from a fresh read of
                    // the torch state.
                    scanFragment2.updateTorchButton(turnOn);
                    return;
                }
                return;
            case 2:
                ScanFragment scanFragment3 = this.owner;
                Intrinsics.checkNotNullParameter(scanFragment3, "this$0");
                // Builds the finish coroutine with false and null arguments and starts it at once
                // (CoroutineStart.DEFAULT) in the fragment's scope. The returned Deferred is
                // dropped, so the click never waits for or reads its result.
                ScanFinishCoroutine scanFinishCoroutine = new ScanFinishCoroutine(scanFragment3, false, null);
                BuildersKt.async(scanFragment3.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scanFinishCoroutine);
                return;
            default:
                ScanFragment scanFragment4 = this.owner;
                Intrinsics.checkNotNullParameter(scanFragment4, "this$0");
                // When the activity's Companion reports photo payment, the choice of import goes
                // to a BottomSheetImport shown on the parent fragment manager. Otherwise the
                // system photo picker opens directly, limited to images.
                boolean isphotoPayment = ActivityDalrerex.Companion.isPhotoPayment();
                if (isphotoPayment) {
                    BottomSheetImport bottomSheet = new BottomSheetImport();
                    bottomSheet.show(scanFragment4.getParentFragmentManager(), "BottomSheetImport");
                    // Marks the fragment paused while the sheet is up. ImportResultCallback sets
                    // this back to false in each of its branches.
                    scanFragment4.isPausedState = true;
                    return;
                }
                // The same image-only request is built in ImportResultCallback kind 0, so both
                // paths deliver results to the same captureLauncher callback.
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                scanFragment4.captureLauncher.launch(request);
                return;
        }
    }
}
