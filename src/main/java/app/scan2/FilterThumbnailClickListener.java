/*
 * Handles a tap on a filter thumbnail. If the tapped view is not already selected, it hands the
 * chosen filter to the FilterPagesFragment callback, launches a FilterPageLoader in that
 * fragment's coroutine scope, and moves the selection from the adapter's previous holder to this
 * one. The adapter's selectedIndex and selectedHolder hold the single current selection across all
 * bound holders. Any exception is logged instead of reaching the click dispatcher.
 */
package app.scan2;

import android.view.View;

import app.ui.FilterItem;

import de.dalrerex.sdk.ui.FilterPagesFragment;
import de.dalrerex.sdk.ui.Logger;
import de.dalrerex.sdk.ui.ThumbnailViewHolder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class FilterThumbnailClickListener implements View.OnClickListener {
    public final FilterThumbnailAdapter owner;
    public final ThumbnailViewHolder viewHolder;

    public FilterThumbnailClickListener(FilterThumbnailAdapter filterThumbnailAdapter, ThumbnailViewHolder thumbnailViewHolder) {
        this.owner = filterThumbnailAdapter;
        this.viewHolder = thumbnailViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FilterThumbnailAdapter filterThumbnailAdapter = this.owner;
        ThumbnailViewHolder thumbnailViewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(filterThumbnailAdapter, "this$0");
        Intrinsics.checkNotNullParameter(thumbnailViewHolder, "$viewHolder");
        try {
            // Tapping the thumbnail that is already selected does nothing, so the filter is not
            // reapplied.
            if (!view.isSelected()) {
                FilterPagesFragment filterPagesFragment = filterThumbnailAdapter.callback;
                if (filterPagesFragment != null) {
                    // The position is read at click time. If it is -1 (RecyclerView.NO_POSITION),
                    // the array access throws and the catch below logs it.
                    FilterItem item = filterThumbnailAdapter.filters[thumbnailViewHolder.getAdapterPosition()];
                    Intrinsics.checkNotNullParameter(item, "item");
                    filterPagesFragment.skipPageJump = true;
                    int i = item.filter;
                    // filterMode is written before the loader is launched, and the loader also
                    // receives the same value directly.
                    filterPagesFragment.filterMode = i;
                    BuildersKt.launch(filterPagesFragment.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FilterPageLoader(i, filterPagesFragment, null, 1));
                }
                ThumbnailViewHolder viewHolder = filterThumbnailAdapter.selectedHolder;
                View view2 = viewHolder != null ? viewHolder.itemView : null;
                // Clears the previous holder's highlight. When there was no earlier selection, the
                // holder is null and this step is skipped.
                if (view2 != null) {
                    view2.setSelected(false);
                }
                filterThumbnailAdapter.selectedIndex = thumbnailViewHolder.getAdapterPosition();
                filterThumbnailAdapter.selectedHolder = thumbnailViewHolder;
                view.setSelected(true);
            }
        } catch (Exception e) {
            Logger.error("FilterThumbnailAdapter onBindViewHolder() click listener Exception: " + e);
        }
    }
}
