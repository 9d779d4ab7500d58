/*
 * A Runnable that finishes the crop screen's view state once posted. Mode 0 hides the progress
 * indicator of fragment's binding, and any other mode makes the cropping image view visible and
 * fully opaque. It reads viewBinding when it runs, not when it is created, so a binding cleared in
 * between makes checkNotNull throw.
 */
package app.ui;

import android.view.View;

import app.binding.PageCroppingBinding;

import de.dalrerex.sdk.ui.PageCroppingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUpdater implements Runnable {
    public final int mode;
    public final PageCroppingFragment fragment;

    public ViewUpdater(PageCroppingFragment pageCroppingFragment, int mode) {
        this.mode = mode;
        this.fragment = pageCroppingFragment;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        PageCroppingFragment pageCroppingFragment = this.fragment;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(pageCroppingFragment, "this$0");
                PageCroppingBinding bindingpageCroppingFragment = pageCroppingFragment.viewBinding;
                Intrinsics.checkNotNull(bindingpageCroppingFragment);
                bindingpageCroppingFragment.progressIndicator.hide();
                return;
            default:
                Intrinsics.checkNotNullParameter(pageCroppingFragment, "this$0");
                PageCroppingBinding bindingpageCroppingFragment2 = pageCroppingFragment.viewBinding;
                Intrinsics.checkNotNull(bindingpageCroppingFragment2);
                // Visibility and alpha are both set, so the image shows even if it was hidden or
                // faded before.
                bindingpageCroppingFragment2.croppingImageView.setVisibility(View.VISIBLE);
                PageCroppingBinding bindingpageCroppingFragment3 = pageCroppingFragment.viewBinding;
                Intrinsics.checkNotNull(bindingpageCroppingFragment3);
                bindingpageCroppingFragment3.croppingImageView.setAlpha(1.0f);
                return;
        }
    }
}
