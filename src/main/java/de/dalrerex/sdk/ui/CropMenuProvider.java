/*
 * Supplies the toolbar menu of the page-cropping fragment: it inflates three actions, styles them
 * from the scanner configuration's button settings, enables them only while the fragment's
 * isCropApplied flag is true, and dispatches clicks. Home calls LibHelper.imageGoToPage with the
 * index from imageNAktPage, then pops the fragment; expand resets the view's corners; snap
 * recomputes corners through CaptureManager and copies them into the cropping view; finish
 * disables itself, shows the progress indicator and launches PageCroppingTask on the IO
 * dispatcher. Any exception in a click handler is logged, and the click still counts as handled.
 */
package de.dalrerex.sdk.ui;

import android.graphics.PointF;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import de.dalrerex.sdk.docutainsdkshowcase.R;
import kotlinx.coroutines.Dispatchers;
import app.scan2.CaptureManager;
import app.scan2.PageCroppingTask;
import kotlinx.coroutines.CoroutineScopeKt;

public final class CropMenuProvider implements MenuProvider {
    public final PageCroppingFragment fragment;

    public CropMenuProvider(PageCroppingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.crop_menu, menu);
        ButtonConfiguration associatedButtons =
                ActivityDalrerex.Companion.getDocumentScannerConfiguration().getButtonConfig();
        ActivityDalrerex.Companion.styleToolbarItem$Dalrerex_SDK_UI_release(
                menu.findItem(R.id.action_full_rect),
                fragment.requireContext(),
                associatedButtons.getButtonCropExpand());
        ActivityDalrerex.Companion.styleToolbarItem$Dalrerex_SDK_UI_release(
                menu.findItem(R.id.action_load_crop),
                fragment.requireContext(),
                associatedButtons.getButtonCropSnap());
        ActivityDalrerex.Companion.styleToolbarItem$Dalrerex_SDK_UI_release(
                menu.findItem(R.id.action_finish),
                fragment.requireContext(),
                associatedButtons.getButtonCropFinish());
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        // All three items share one flag, so they are all disabled until the fragment sets
        // isCropApplied; this runs again whenever the menu is invalidated.
        menu.findItem(R.id.action_full_rect).setEnabled(fragment.isCropApplied);
        menu.findItem(R.id.action_load_crop).setEnabled(fragment.isCropApplied);
        menu.findItem(R.id.action_finish).setEnabled(fragment.isCropApplied);
    }

    @Override
    public final void onMenuClosed(Menu menu) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        try {
            int menuItemId = menuItem.getItemId();
            if (menuItemId == android.R.id.home) {
                LibHelper.imageGoToPage(LibHelper.imageNAktPage(), true);
                fragment.getParentFragmentManager().popBackStack();
            } else if (menuItemId == R.id.action_full_rect) {
                fragment.viewBinding.croppingImageView.resetCorners();
                fragment.viewBinding.croppingImageView.invalidate();
            } else if (menuItemId == R.id.action_load_crop) {
                boolean res = CaptureManager.INSTANCE.calcClipping();
                // A failed calculation is only logged; the points below are still read from
                // CaptureManager and copied, and resetCornersIfInvalid then runs on whatever they
                // are.
                if (!res) {
                    Logger.INSTANCE.error$Dalrerex_SDK_UI_release(
                            "FragmentCroppingPage menu load crop ImageManager.calcCliping() failed");
                }
                // copy the four calculated corners into the view, shifted by its padding
                CroppingImageView view = fragment.viewBinding.croppingImageView;
                view.cornerPoints.clear();
                for (int i = 0; i < 4; i++) {
                    PointF point = CaptureManager.INSTANCE.getPreviewPointF(i);
                    // Preview points exclude the view's padding, so each is shifted into view
                    // coordinates: point (120, 80) with padding left 16 and top 24 becomes (136,
                    // 104).
                    view.cornerPoints.add(new PointF(point.x + view.getPaddingLeft(), point.y + view.getPaddingTop()));
                }
                view.resetCornersIfInvalid();
                // Edge points are recomputed only after the corners are final, because they are
                // derived from the corners just set.
                view.updateEdgePoints();
                fragment.viewBinding.croppingImageView.invalidate();
            } else if (menuItemId == R.id.action_finish) {
                // Disabling the item first keeps a second tap from launching another cropping task
                // while this one runs; the item is passed to the task.
                menuItem.setEnabled(false);
                fragment.viewBinding.progressIndicator.show();
                // The scope is created here and not tied to the fragment's lifecycle, so the task
                // keeps running if the fragment goes away.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new PageCroppingTask(fragment, menuItem, null, 1));
            }
        } catch (Exception exception) {
            Logger.INSTANCE.error$Dalrerex_SDK_UI_release("FragmentPageCropping onMenuItemSelected id: " + menuItem.getItemId() + " Exception: " + exception);
        }
        // True is returned for every item id, matched or not, and also after an exception, so the
        // event is always consumed here.
        return true;
    }
}
