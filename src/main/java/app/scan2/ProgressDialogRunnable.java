/*
 * Runnable that hides the dialog held by a ProgressOverlay in mode 0 and shows it in any other
 * mode. The overlay's dismissed flag tracks the state: hiding does nothing if the flag is already
 * set and sets it afterwards, while showing clears it first. A dialog field that was never
 * assigned raises an uninitialized-property exception, which is caught and logged like any other
 * failure.
 */
package app.scan2;

import android.app.Dialog;

import app.scan.CaptureErrorLogger;
import de.dalrerex.sdk.ui.Logger;
import de.dalrerex.sdk.ui.ProgressOverlay;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogRunnable implements Runnable {
    public final int mode;
    public final ProgressOverlay overlay;

    public ProgressDialogRunnable(ProgressOverlay progressOverlay, int mode) {
        this.mode = mode;
        this.overlay = progressOverlay;
    }

    @Override
    public final void run() {
        ProgressOverlay overlay = this.overlay;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                // Once dismissed is set, repeated hide runs do nothing.
                if (!overlay.dismissed) {
                    try {
                        Dialog dialog = overlay.dialog;
                        if (dialog == null) {
                            // This throw is caught below and logged as a hide failure.
                            Intrinsics.throwUninitializedPropertyAccessException("mDialog");
                            throw null;
                        }
                        // A dialog that is not showing is not dismissed. The field is read again
                        // and rechecked for null before the call.
                        if (dialog.isShowing()) {
                            Dialog dialog2 = overlay.dialog;
                            if (dialog2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mDialog");
                                throw null;
                            }
                            dialog2.dismiss();
                        }
                    } catch (Exception e) {
                        CaptureErrorLogger.logException("ProgressDialog hide() Exception: ", e, Logger.INSTANCE);
                    }
                    // Set even when dismiss threw, so a failed hide is not retried.
                    overlay.dismissed = true;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                // Cleared before the show attempt, so a later hide will try to dismiss even if
                // show failed.
                overlay.dismissed = false;
                try {
                    Dialog dialog3 = overlay.dialog;
                    if (dialog3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDialog");
                        throw null;
                    }
                    dialog3.show();
                } catch (Exception e) {
                    // A failed show is only logged, and the dismissed flag stays false.
                    CaptureErrorLogger.logException("ProgressDialog show() Exception: ", e, Logger.INSTANCE);
                }
                break;
        }
    }
}
