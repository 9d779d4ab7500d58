/*
 * Routes finger lifts to one of two behaviours, chosen by kind when the listener is created. Kind
 * 0 toggles a dropdown popup through its DropdownIconDelegate, stamping the time of each toggle so
 * the next lift can tell whether it came within 300 ms. Any other kind starts camera tap-to-focus
 * at the touched preview point on the ScanFragment's bound camera. Both paths act only on
 * ACTION_UP and ignore the other actions.
 */
package app.docviewer;

import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.MeteringPoint;
import androidx.camera.lifecycle.LifecycleCamera;

import de.dalrerex.sdk.ui.Logger;
import de.dalrerex.sdk.ui.ScanFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import com.google.common.util.concurrent.ListenableFuture;

import databinding.FragmentScanBinding;
import app.scan.CaptureErrorLogger;
import app.scan.WorkerBatchRunnable;
import app.scan2.CaptureManager;
import kotlin.jvm.internal.Intrinsics;

public final class FocusTouchListener implements View.OnTouchListener {
    /**
     * Selects the branch in onTouch: 0 means target is a DropdownIconDelegate, any other value
     * means it is a ScanFragment.
     */
    public final int kind;

    /**
     * Cast to the type implied by kind; a mismatch fails with ClassCastException on the first
     * touch.
     */
    public final Object target;

    public FocusTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                DropdownIconDelegate delegate = (DropdownIconDelegate) target;
                delegate.getClass();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    long elapsed = System.currentTimeMillis() - delegate.popupActivatedAt;
                    boolean withinWindow = false;
                    // A negative elapsed time, as after a wall-clock change, counts as outside the
                    // window. Example: popupActivatedAt 120 ms ago gives true, so popupDirty keeps
                    // its value; 450 ms ago gives false and clears it before the toggle.
                    if (0 <= elapsed && elapsed <= 300) {
                        withinWindow = true;
                    }
                    if (!withinWindow) {
                        delegate.popupDirty = false;
                    }
                    delegate.showHideDropdown();
                    // The flag and timestamp are set after the toggle so the next lift measures
                    // from this one.
                    delegate.popupDirty = true;
                    delegate.popupActivatedAt = System.currentTimeMillis();
                }
                // Returning false leaves the event unconsumed, so the view still handles it.
                return false;
            default:
                ScanFragment scanFragment = (ScanFragment) target;
                Intrinsics.checkNotNullParameter(scanFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(motionEvent, "event");
                try {
                    // Focus is requested only once a camera is bound and no capture has been taken
                    // yet.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP && scanFragment.lifecycleCamera != null && !CaptureManager.isCaptured()) {
                        FragmentScanBinding scanBinding = scanFragment.binding;
                        Intrinsics.checkNotNull(scanBinding);
                        // The preview's factory maps view pixel coordinates to a normalized
                        // metering point.
                        MeteringPoint point = scanBinding.previewView.getMeteringPointFactory().createPoint(motionEvent.getX(), motionEvent.getY());
                        FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(point);
                        // The focus and metering region is cancelled automatically 3 seconds after
                        // it starts.
                        builder.setAutoCancelDuration(3L, TimeUnit.SECONDS);
                        FocusMeteringAction action = builder.build();
                        LifecycleCamera camera = scanFragment.lifecycleCamera;
                        Intrinsics.checkNotNull(camera);
                        ListenableFuture<FocusMeteringResult> future = camera.getCameraControl().startFocusAndMetering(action);
                        WorkerBatchRunnable workerBatchRunnable = new WorkerBatchRunnable(6);
                        ExecutorService executorService = scanFragment.cameraExecutor;
                        if (executorService != null) {
                            future.addListener(workerBatchRunnable, executorService);
                        } else {
                            // Throws, so a missing executor ends in the catch below and is logged
                            // rather than crashing.
                            Intrinsics.throwUninitializedPropertyAccessException("mCameraExecutor");
                            throw null;
                        }
                    }
                } catch (Exception e) {
                    CaptureErrorLogger.log("FragmentScan manualFocus Exception: ", e, Logger.INSTANCE);
                }
                // Every event is consumed on this path, including ones that start no focus.
                return true;
        }
    }
}
