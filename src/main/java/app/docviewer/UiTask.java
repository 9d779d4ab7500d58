/*
 * Performs one of four UI updates, chosen by kind when the task is created, with target cast to
 * the type that kind needs. Kind 0 syncs a dropdown icon with its popup, kind 1 expands a bottom
 * sheet, kind 2 refreshes a page counter and any other kind loads the filter thumbnails for the
 * current page. Exceptions are caught and logged or reported in kinds 2 and above.
 */
package app.docviewer;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.dalrerex.sdk.Document;
import de.dalrerex.sdk.docutainsdkshowcase.DocumentLoadedActivity;
import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.ColorMode;
import de.dalrerex.sdk.ui.FilterPagesFragment;
import de.dalrerex.sdk.ui.LibHelper;
import de.dalrerex.sdk.ui.Logger;
import de.dalrerex.sdk.ui.SubsampleImageView;

import app.binding.FragmentFilterBinding;
import app.scan2.FilterThumbnailAdapter;
import app.ui.FilterItem;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class UiTask implements Runnable {
    /**
     * 0 means DropdownIconDelegate, 1 DocumentLoadedActivity, 2 SubsampleImageView, and any other
     * value FilterPagesFragment.
     */
    public final int kind;

    public final Object target;

    public UiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                DropdownIconDelegate delegate = (DropdownIconDelegate) target;
                boolean isShowing = delegate.autoCompleteTextView.isPopupShowing();
                delegate.setIconChecked(isShowing);
                // Keeping popupDirty equal to the real popup state lets the next touch toggle from
                // the right starting point.
                delegate.popupDirty = isShowing;
                return;
            case 1:
                DocumentLoadedActivity activity = (DocumentLoadedActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final BottomSheetBehavior behavior = BottomSheetBehavior.from((LinearLayout) activity.findViewById(R.id.standard_bottom_sheet));
                Intrinsics.checkNotNullExpressionValue(behavior, "from(mBottomSheetLayout)");
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // Converts 85 dp to pixels with integer division by the 160 dpi baseline; at 480
                // dpi this gives 480 * 85 / 160 = 255 px, and fractions are truncated.
                behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().densityDpi * 85 / DisplayMetrics.DENSITY_DEFAULT);
                return;
            case 2:
                SubsampleImageView imageView = (SubsampleImageView) target;
                Intrinsics.checkNotNullParameter(imageView, "this$0");
                try {
                    TextView mPageNumberTextView = imageView.pageNumberTextView;
                    if (mPageNumberTextView != null) {
                        // Shows the current page and total page count, e.g. "3 / 10".
                        mPageNumberTextView.setText(LibHelper.INSTANCE.imageNAktPage() + " / " + Document.pageCount());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mPageNumberTextView");
                        // Reached only after the throw above, which the catch turns into a logged
                        // error.
                        throw null;
                    }
                } catch (Exception e) {
                    Logger.error("SubsampleImageView updatePageNumber() Exception: " + e);
                }
                return;
            default:
                FilterPagesFragment fragment = (FilterPagesFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    ColorMode colorMode = new ColorMode();
                    // The colour mode of the current page is written into colorMode; a false
                    // return sends control to the error path below.
                    if (LibHelper.INSTANCE.imageGetColorModeAktPage(colorMode)) {
                        fragment.filterMode = colorMode.getMColorMode();
                        // The adapter is built with the page's mode, so its list presumably
                        // reflects that selection.
                        FilterThumbnailAdapter adapter = new FilterThumbnailAdapter(fragment, fragment.filterMode);
                        FragmentFilterBinding fragmentFilterBinding = fragment.viewBinding;
                        Intrinsics.checkNotNull(fragmentFilterBinding);
                        fragmentFilterBinding.filterList.setAdapter(adapter);
                        FragmentFilterBinding fragmentFilterBinding2 = fragment.viewBinding;
                        Intrinsics.checkNotNull(fragmentFilterBinding2);
                        RecyclerView recyclerView = fragmentFilterBinding2.filterList;
                        int selectedMode = fragment.filterMode;
                        FilterItem[] filters = adapter.filters;
                        int length = filters.length;
                        int index = 0;
                        FilterItem findFilter = null;
                        // Linear search for the first filter item whose filter equals the page's
                        // mode; with duplicates the earliest wins.
                        while (true) {
                            if (index >= length) {
                                break;
                            }
                            FilterItem filterItem = filters[index];
                            if (filterItem.filter == selectedMode) {
                                findFilter = filterItem;
                                break;
                            }
                            index++;
                        }
                        // When no item matches, findFilter stays null and indexOf yields -1 unless
                        // the array holds a null entry.
                        recyclerView.scrollToPosition(ArraysKt.indexOf(filters, findFilter));
                        return;
                    }
                    String string = fragment.getString(R.string.error_loading_page);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_loading_page)");
                    // Passes the localized error text and a diagnostic message naming the colour
                    // mode to FilterPagesFragment.applyFilter.
                    FilterPagesFragment.applyFilter(fragment, string, "FragmentFilter getColorModeAktPage(" + colorMode + ") failed");
                    return;
                } catch (Exception e) {
                    String string = fragment.getString(R.string.error_loading_page);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_loading_page)");
                    // Any exception while reading the mode or filling the list takes this same
                    // reporting route, with the exception text in the message.
                    FilterPagesFragment.applyFilter(fragment, string, "FragmentFilter setupThumbnailView() Exception on UI Thread: " + e);
                    return;
                }
        }
    }
}
