/*
 * Two coroutine bodies share this class, picked by mode. Mode 0, for a FilterPagesFragment,
 * applies the fragment's filter to every page except the current one while posting progress to a
 * ProgressOverlay, then returns to the page it started on. Mode 1, for a PageCroppingFragment,
 * crops the current page to the cropping view's points and reloads the page in its saved color
 * mode. On success it pops the back stack; on failure it shows an error message and posts a
 * UiTaskRunner with the menu item. The fragment and extra must have the types the mode expects, or
 * the casts throw ClassCastException.
 */
package app.scan2;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.binding.PageCroppingBinding;
import app.ui.ShowMessageCoroutine;
import app.ui.ShowMessageCoroutineKt;
import app.ui.tasks.IndexedUiTask;
import app.ui.tasks.UiTaskRunner;
import de.dalrerex.sdk.Document;
import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.ColorMode;
import de.dalrerex.sdk.ui.FilterPagesFragment;
import de.dalrerex.sdk.ui.LibHelper;
import de.dalrerex.sdk.ui.PageCroppingFragment;
import de.dalrerex.sdk.ui.ProgressOverlay;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PageCroppingTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the filter-all-pages body and any other value the cropping body; create and invoke
     * map every non-zero mode to 1.
     */
    public final int mode;
    public final Fragment fragment;
    public final Object extra;

    public PageCroppingTask(Fragment fragment, Object extra, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.fragment = fragment;
        this.extra = extra;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Rebuilds the task for a new continuation, casting the fragment and extra to the types
        // each mode expects.
        Object extraArg = this.extra;
        Fragment owner = this.fragment;
        switch (this.mode) {
            case 0:
                return new PageCroppingTask((FilterPagesFragment) owner, (ProgressOverlay) extraArg, continuation, 0);
            default:
                return new PageCroppingTask((PageCroppingFragment) owner, (MenuItem) extraArg, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh task directly instead of calling create, with the same casts, and runs it
        // at once.
        switch (this.mode) {
            case 0:
                return new PageCroppingTask((FilterPagesFragment) this.fragment, (ProgressOverlay) this.extra, (Continuation) continuation, 0).invokeSuspend(Unit.INSTANCE);
            default:
                return new PageCroppingTask((PageCroppingFragment) this.fragment, (MenuItem) this.extra, (Continuation) continuation, 1).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean succeeded;
        switch (this.mode) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // pageCount and currentPage are read once. Pages are numbered from 1, so a count
                // of 0 or less skips the loop.
                int pageCount = Document.pageCount();
                int currentPage = LibHelper.INSTANCE.imageNAktPage();
                if (1 <= pageCount) {
                    int page = 1;
                    while (true) {
                        FilterPagesFragment filterFragment = (FilterPagesFragment) this.fragment;
                        // Progress is posted to the UI thread before each page, the skipped
                        // current page included, so the overlay sees pages 1 through pageCount.
                        filterFragment.requireActivity().runOnUiThread(new IndexedUiTask((ProgressOverlay) this.extra, page, pageCount, 1));
                        // The current page is left as it is; only the other pages are switched to
                        // and converted.
                        if (page != currentPage) {
                            LibHelper libHelper = LibHelper.INSTANCE;
                            libHelper.imageGoToPage(page, false);
                            int filter = filterFragment.filterMode;
                            // -1 means the fragment has no filter chosen, so the illustration
                            // filter from CaptureManager is used instead.
                            if (filter == -1) {
                                filter = CaptureManager.INSTANCE.getIllustrationFilter();
                            }
                            libHelper.imageConvert(filter);
                        }
                        // Ends after the last page. With pageCount 3 and currentPage 2, the loop
                        // converts pages 1 and 3 and posts progress for pages 1, 2 and 3.
                        if (page == pageCount) {
                            break;
                        }
                        page++;
                    }
                }
                // Switching back restores the page that was active before the loop. The result of
                // imageGoToPage becomes the coroutine's result.
                return LibHelper.INSTANCE.imageGoToPage(currentPage, false);
            default:
                ResultKt.throwOnFailure(obj);
                PageCroppingFragment croppingFragment = (PageCroppingFragment) this.fragment;
                croppingFragment.getClass();
                try {
                    ColorMode colorMode = new ColorMode();
                    LibHelper libHelper2 = LibHelper.INSTANCE;
                    // The current page's color mode and direction are captured before cropping so
                    // the page can be reloaded with them afterwards.
                    libHelper2.imageGetColorModeAktPage(colorMode);
                    PageCroppingBinding binding = croppingFragment.viewBinding;
                    Intrinsics.checkNotNull(binding);
                    // Null means both steps worked; otherwise the message names the step that
                    // failed. The color-mode reload is tried only after cutPoints has returned
                    // true.
                    ShowMessageCoroutine showMessageCoroutine = !CaptureManager.INSTANCE.cutPoints(binding.croppingImageView.getPointsWithNoPadding$Dalrerex_SDK_UI_release()) ? new ShowMessageCoroutine(croppingFragment.getContext(), croppingFragment.getString(R.string.error_cropping_page), "FragmentPageCropping cropManual() returned false", null) : !libHelper2.imageLoadAktPageColorMode(colorMode.getMColorMode(), colorMode.getMDirection()) ? new ShowMessageCoroutine(croppingFragment.getContext(), croppingFragment.getString(R.string.error_cropping_page), "FragmentPageCropping loadAktPageColorMode(" + colorMode.getMColorMode() + ") returned false", null) : null;
                    // True when there is nothing to report, otherwise whatever runToEnd returns
                    // after showing the error message.
                    succeeded = showMessageCoroutine == null || ShowMessageCoroutineKt.runToEnd(showMessageCoroutine);
                } catch (Exception e) {
                    // Any exception during cropping is reported with the same message as a failed
                    // cutPoints.
                    succeeded = ShowMessageCoroutineKt.runToEnd(new ShowMessageCoroutine(croppingFragment.getContext(), croppingFragment.getString(R.string.error_cropping_page), "FragmentPageCropping cropManual() returned false", null));
                }
                if (succeeded) {
                    // On success the cropping screen is left by popping the back stack.
                    croppingFragment.getParentFragmentManager().popBackStack();
                } else {
                    PageCroppingBinding binding2 = croppingFragment.viewBinding;
                    Intrinsics.checkNotNull(binding2);
                    // Otherwise the screen stays open, and the runner posted to the progress
                    // indicator receives the fragment and the menu item that started the crop.
                    binding2.progressIndicator.post(new UiTaskRunner(croppingFragment, 16, (MenuItem) this.extra));
                }
                return Unit.INSTANCE;
        }
    }
}
