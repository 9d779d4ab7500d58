package app.scan2;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.FilterPagesFragment;
import de.dalrerex.sdk.ui.FragmentEditImage;
import de.dalrerex.sdk.ui.PageCroppingFragment;
import de.dalrerex.sdk.ui.ReorderPagesFragment;
import de.dalrerex.sdk.ui.ScanFragment;

import t3.h6_2;

/**
 * Click handler for the edit screen, with one action per mode number.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int i;
    public final FragmentEditImage owner;

    public NavigationClickListener(FragmentEditImage fragmentEditImage, int mode) {
        this.i = mode;
        this.owner = fragmentEditImage;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.i;
        Fragment fragment = this.owner;
        // Mode 0 starts the edit task, 1 opens filters, 2 opens reorder, 3 opens cropping and 4
        // opens a rescan. Every other value, including negatives, opens the add-page scan.
        switch (mode) {
            case 0:
                FragmentEditImage editImage = (FragmentEditImage) fragment;
                int requestCode = FragmentEditImage.REQUEST_CODE;
                d6.e_2.e(editImage, "this$0");
                // Starting the task inside a lock on the fragment keeps it from overlapping other
                // code that locks the same fragment.
                synchronized (editImage) {
                    h6_2.e(editImage.coroutineScope, null, new EditTaskCoroutine(editImage, null, 3), 3);
                }
                break;
            case 1:
                FragmentEditImage editImage2 = (FragmentEditImage) fragment;
                int requestCode2 = FragmentEditImage.REQUEST_CODE;
                d6.e_2.e(editImage2, "this$0");
                FragmentManager parentFragmentManager2 = editImage2.getParentFragmentManager();
                d6.e_2.d(parentFragmentManager2, "parentFragmentManager");
                a_2 transaction2 = new a_2(parentFragmentManager2);
                transaction2.r = true;
                // Filters and cropping are opened by class, so the fragment is created from its
                // class. The other screens pass a ready instance with flags set first.
                transaction2.k(transaction2.g(FilterPagesFragment.class));
                transaction2.d();
                transaction2.f(false);
                break;
            case 2:
                FragmentEditImage editImage3 = (FragmentEditImage) fragment;
                int requestCode3 = FragmentEditImage.REQUEST_CODE;
                d6.e_2.e(editImage3, "this$0");
                ReorderPagesFragment reorderPagesFragment = new ReorderPagesFragment();
                // The flag is set before the transaction so the reorder screen opens as a plain
                // editor rather than a confirmation step.
                reorderPagesFragment.isConfirmation = false;
                FragmentManager parentFragmentManager3 = editImage3.getParentFragmentManager();
                d6.e_2.d(parentFragmentManager3, "parentFragmentManager");
                a_2 transaction3 = new a_2(parentFragmentManager3);
                transaction3.r = true;
                transaction3.h(R.id.fragment_container_view, reorderPagesFragment, null, 2);
                transaction3.d();
                transaction3.f(false);
                break;
            case 3:
                FragmentEditImage editImage4 = (FragmentEditImage) fragment;
                int requestCode4 = FragmentEditImage.REQUEST_CODE;
                d6.e_2.e(editImage4, "this$0");
                FragmentManager parentFragmentManager4 = editImage4.getParentFragmentManager();
                d6.e_2.d(parentFragmentManager4, "parentFragmentManager");
                a_2 transaction4 = new a_2(parentFragmentManager4);
                transaction4.r = true;
                transaction4.k(transaction4.g(PageCroppingFragment.class));
                transaction4.d();
                transaction4.f(false);
                break;
            case 4:
                FragmentEditImage editImage5 = (FragmentEditImage) fragment;
                int requestCode5 = FragmentEditImage.REQUEST_CODE;
                d6.e_2.e(editImage5, "this$0");
                ScanFragment scanFragment = new ScanFragment();
                // Modes 4 and 5 open the same scan fragment and differ only in which flag is set:
                // rescan or add page.
                scanFragment.isRescan = true;
                FragmentManager parentFragmentManager5 = editImage5.getParentFragmentManager();
                d6.e_2.d(parentFragmentManager5, "parentFragmentManager");
                a_2 transaction5 = new a_2(parentFragmentManager5);
                transaction5.r = true;
                transaction5.h(R.id.fragment_container_view, scanFragment, null, 2);
                transaction5.d();
                transaction5.f(false);
                break;
            default:
                FragmentEditImage editImage6 = (FragmentEditImage) fragment;
                int requestCode6 = FragmentEditImage.REQUEST_CODE;
                d6.e_2.e(editImage6, "this$0");
                ScanFragment scanFragment2 = new ScanFragment();
                scanFragment2.isAddPage = true;
                FragmentManager parentFragmentManager6 = editImage6.getParentFragmentManager();
                d6.e_2.d(parentFragmentManager6, "parentFragmentManager");
                a_2 transaction6 = new a_2(parentFragmentManager6);
                transaction6.r = true;
                transaction6.h(R.id.fragment_container_view, scanFragment2, null, 2);
                transaction6.d();
                transaction6.f(false);
                break;
        }
    }
}
