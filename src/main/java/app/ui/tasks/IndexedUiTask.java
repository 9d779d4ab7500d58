package app.ui.tasks;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.dalrerex.sdk.ui.ProgressOverlay;

/**
 * Shows on the overlay's spinner how far a job over all pages is: page of pageCount. Runs on the UI
 * thread.
 */
public final class IndexedUiTask implements Runnable {
    public final ProgressOverlay overlay;
    public final int page;
    public final int pageCount;
    public final int mode;

    public IndexedUiTask(ProgressOverlay overlay, int page, int pageCount, int mode) {
        this.overlay = overlay;
        this.page = page;
        this.pageCount = pageCount;
        this.mode = mode;
    }

    @Override
    public final void run() {
        CircularProgressIndicator indicator = overlay.mCircularProgressIndicator;
        // The overlay builds its dialog on the UI thread; until then there is nothing to show.
        if (indicator != null) {
            indicator.setMax(pageCount);
            indicator.setProgressCompat(page, true);
        }
    }
}
