/*
 * Feeds a RecyclerView with scan tips. It inflates one scan_tips_item row per entry and fills the
 * row's icon, title and subtitle from the matching list item.
 */
package sylatro.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.DalrerexListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScanTipAdapter extends RecyclerView.Adapter<ScanTipViewHolder> {
    public final List<DalrerexListItem> items;

    /**
     * Keeps the given list by reference, so it must be non-null for getItemCount; later changes to
     * the list appear only after the adapter is notified.
     */
    public ScanTipAdapter(List list) {
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ScanTipViewHolder viewHolder, int position) {
        // RecyclerView supplies a position between 0 and getItemCount() - 1.
        DalrerexListItem item = this.items.get(position);
        viewHolder.icon.setImageResource(item.getImage());
        viewHolder.title.setText(item.getTitle());
        viewHolder.subtitle.setText(item.getMessage());
    }

    @Override
    public final ScanTipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scan_tips_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ScanTipViewHolder(view);
    }
}
