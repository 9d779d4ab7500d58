/*
 * Click handler for the image-editing screen, one instance per button, where the mode given at
 * construction picks the action. Mode 0 launches an EditTaskCoroutine in the fragment's coroutine
 * scope. Every other mode replaces the content of fragment_container_view in the parent fragment
 * manager with the filter, reorder, cropping or scan screen. Each of those transactions goes on
 * the back stack, so Back returns to the edit screen.
 */
package app.scan2;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.FilterPagesFragment;
import de.dalrerex.sdk.ui.FragmentEditImage;
import de.dalrerex.sdk.ui.PageCroppingFragment;
import de.dalrerex.sdk.ui.ReorderPagesFragment;
import de.dalrerex.sdk.ui.ScanFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Selects the action: 0 edit task, 1 filters, 2 reorder, 3 cropping, 4 rescan. Any other
     * value, negatives included, opens the scanner in add-page mode.
     */
    public final int mode;
    public final FragmentEditImage owner;

    public NavigationClickListener(FragmentEditImage fragmentEditImage, int mode) {
        this.mode = mode;
        this.owner = fragmentEditImage;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Fragment fragment = this.owner;
        switch (mode) {
            case 0:
                FragmentEditImage editImage = (FragmentEditImage) fragment;
                Intrinsics.checkNotNullParameter(editImage, "this$0");
                // The launch is made while holding the fragment's monitor, so it is serialized
                // with other code that synchronizes on the same fragment instance.
                synchronized (editImage) {
                    BuildersKt.launch(editImage.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EditTaskCoroutine(editImage, null, 3));
                }
                break;
            case 1:
                FragmentEditImage editImage2 = (FragmentEditImage) fragment;
                Intrinsics.checkNotNullParameter(editImage2, "this$0");
                FragmentManager parentFragmentManager2 = editImage2.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(parentFragmentManager2, "parentFragmentManager");
                FragmentTransaction transaction2 = parentFragmentManager2.beginTransaction();
                // Reordering allowed lets the fragment manager optimize the replace and back-stack
                // operations of this transaction together. Each branch sets it on its own
                // transaction.
                transaction2.setReorderingAllowed(true);
                // Passing the class rather than an instance lets the fragment manager create
                // FilterPagesFragment itself, with no arguments since the Bundle is null.
                transaction2.replace(R.id.fragment_container_view, FilterPagesFragment.class, null);
                // A null back-stack name means this entry can be popped by position but not by
                // name.
                transaction2.addToBackStack(null);
                // commit is asynchronous, so the replacement happens on a later main-thread pass.
                // It throws if called after the owner's state has been saved.
                transaction2.commit();
                break;
            case 2:
                FragmentEditImage editImage3 = (FragmentEditImage) fragment;
                Intrinsics.checkNotNullParameter(editImage3, "this$0");
                ReorderPagesFragment reorderPagesFragment = new ReorderPagesFragment();
                // Set on the instance before it is handed to the transaction, so the reorder
                // screen opens with the confirmation flag off.
                reorderPagesFragment.isConfirmation = false;
                FragmentManager parentFragmentManager3 = editImage3.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(parentFragmentManager3, "parentFragmentManager");
                FragmentTransaction transaction3 = parentFragmentManager3.beginTransaction();
                transaction3.setReorderingAllowed(true);
                transaction3.replace(R.id.fragment_container_view, reorderPagesFragment, null);
                transaction3.addToBackStack(null);
                transaction3.commit();
                break;
            case 3:
                FragmentEditImage editImage4 = (FragmentEditImage) fragment;
                Intrinsics.checkNotNullParameter(editImage4, "this$0");
                FragmentManager parentFragmentManager4 = editImage4.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(parentFragmentManager4, "parentFragmentManager");
                FragmentTransaction transaction4 = parentFragmentManager4.beginTransaction();
                transaction4.setReorderingAllowed(true);
                // The cropping screen is also created by class, like the filter screen, so no
                // state is set on it here.
                transaction4.replace(R.id.fragment_container_view, PageCroppingFragment.class, null);
                transaction4.addToBackStack(null);
                transaction4.commit();
                break;
            case 4:
                FragmentEditImage editImage5 = (FragmentEditImage) fragment;
                Intrinsics.checkNotNullParameter(editImage5, "this$0");
                ScanFragment scanFragment = new ScanFragment();
                // Rescan here versus add-page in the default branch is the only difference between
                // the two scanner branches.
                scanFragment.setRescan(true);
                FragmentManager parentFragmentManager5 = editImage5.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(parentFragmentManager5, "parentFragmentManager");
                FragmentTransaction transaction5 = parentFragmentManager5.beginTransaction();
                transaction5.setReorderingAllowed(true);
                transaction5.replace(R.id.fragment_container_view, scanFragment, null);
                transaction5.addToBackStack(null);
                transaction5.commit();
                break;
            // Any mode outside 0..4 lands here.
            default:
                FragmentEditImage editImage6 = (FragmentEditImage) fragment;
                Intrinsics.checkNotNullParameter(editImage6, "this$0");
                ScanFragment scanFragment2 = new ScanFragment();
                scanFragment2.setAddPage(true);
                FragmentManager parentFragmentManager6 = editImage6.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(parentFragmentManager6, "parentFragmentManager");
                FragmentTransaction transaction6 = parentFragmentManager6.beginTransaction();
                transaction6.setReorderingAllowed(true);
                transaction6.replace(R.id.fragment_container_view, scanFragment2, null);
                transaction6.addToBackStack(null);
                transaction6.commit();
                break;
        }
    }
}
