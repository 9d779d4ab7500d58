package app.scan2;

import android.app.Dialog;

import app.scan.CaptureErrorLogger;
import de.dalrerex.sdk.ui.Logger;
import de.dalrerex.sdk.ui.ProgressOverlay;

/**
 * Hides the overlay's dialog in mode 0 and shows it in any other mode.
 */
public final class ProgressDialogRunnable implements Runnable {
    public final int i;
    public final ProgressOverlay overlay;

    public ProgressDialogRunnable(ProgressOverlay progressOverlay, int mode) {
        this.i = mode;
        this.overlay = progressOverlay;
    }

    @Override
    public final void run() {
        ProgressOverlay overlay = this.overlay;
        switch (this.i) {
            case 0:
                d6.e_2.e(overlay, "this$0");
                // The flag makes hiding happen once. Further hide calls do nothing until mode 1
                // clears it.
                if (!overlay.dismissed) {
                    try {
                        Dialog dialog = overlay.dialog;
                        if (dialog == null) {
                            d6.e_2.j("mDialog");
                            throw null;
                        }
                        // Dismiss is only called on a dialog that is actually showing.
                        if (dialog.isShowing()) {
                            Dialog dialog2 = overlay.dialog;
                            if (dialog2 == null) {
                                d6.e_2.j("mDialog");
                                throw null;
                            }
                            dialog2.dismiss();
                        }
                    } catch (Exception e) {
                        CaptureErrorLogger.logException("ProgressDialog hide() Exception: ", e, Logger.INSTANCE);
                    }
                    // The flag is set even when dismissing threw, so a failed hide is not retried.
                    overlay.dismissed = true;
                }
                break;
            default:
                d6.e_2.e(overlay, "this$0");
                // The flag is cleared before show is attempted, so the next hide will run even if
                // showing fails.
                overlay.dismissed = false;
                try {
                    Dialog dialog3 = overlay.dialog;
                    if (dialog3 == null) {
                        d6.e_2.j("mDialog");
                        throw null;
                    }
                    dialog3.show();
                } catch (Exception e) {
                    CaptureErrorLogger.logException("ProgressDialog show() Exception: ", e, Logger.INSTANCE);
                }
                break;
        }
    }
}
