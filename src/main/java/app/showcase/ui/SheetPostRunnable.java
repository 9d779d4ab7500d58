package app.showcase.ui;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.dalrerex.sdk.docutainsdkshowcase.TextDetectionActivity;

/**
 * Opens the text detection screen's sheet once the screen is laid out: expanded, and 85 dp high
 * when collapsed, as the document screen's sheet (UiTask kind 1).
 */
public final class SheetPostRunnable implements Runnable {
    public final BottomSheetBehavior<LinearLayout> behavior;
    public final TextDetectionActivity activity;
    public final LinearLayout sheet;

    public SheetPostRunnable(BottomSheetBehavior<LinearLayout> behavior, TextDetectionActivity activity, LinearLayout sheet) {
        this.behavior = behavior;
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().densityDpi * 85 / DisplayMetrics.DENSITY_DEFAULT);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
