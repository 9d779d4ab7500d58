package de.dalrerex.sdk.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.appcompat.app.AlertDialog;

import dialog.ProgressDialogRunnable;
import app.ui.tasks.UiTaskRunner;

/**
 * Progress dialog that is shown and dismissed on the UI thread.
 */
public final class ProgressOverlay {

    public AlertDialog dialog;
    public CircularProgressIndicator mCircularProgressIndicator;
    public boolean dismissed;

    /**
     * Creation is posted to the UI thread. When called from another thread, dialog and
     * progressIndicator can still be null after the constructor returns.
     */
    public ProgressOverlay(FragmentActivity activity, String title, boolean isIndeterminate) {
        activity.runOnUiThread(new ProgressDialogRunnable(activity, title, this, isIndeterminate));
    }

    public final void dismiss(FragmentActivity activity) {
        activity.runOnUiThread(new app.scan2.ProgressDialogRunnable(this, 0));
    }

    /**
     * A delay of zero shows the dialog through runOnUiThread. Any other value posts the showing to
     * the main looper after delayMillis; it is skipped if the overlay is dismissed before then.
     */
    public final void showDelayed(FragmentActivity activity, long delayMillis) {
        if (delayMillis == 0) {
            activity.runOnUiThread(new app.scan2.ProgressDialogRunnable(this, 1));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new UiTaskRunner(this, 13, activity), delayMillis);
        }
    }
}
