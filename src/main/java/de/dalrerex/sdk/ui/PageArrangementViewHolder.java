/*
 * Holds the views of one item in the page-arrangement list. It applies the page-edit configuration
 * from ActivityDalrerex once, when the holder is created, so later configuration changes only
 * reach newly created holders.
 */
package de.dalrerex.sdk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import app.scan2.ReorderPageAdapter;

public final class PageArrangementViewHolder extends RecyclerView.ViewHolder {
    public final ReorderPageAdapter adapter;
    public final ImageView imageView;
    public final TextView pageNumberView;
    public final FloatingActionButton deleteButton;

    public PageArrangementViewHolder(ReorderPageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        this.imageView = view.findViewById(R.id.imageView);
        this.pageNumberView = view.findViewById(R.id.textViewPageNumber);
        this.deleteButton = view.findViewById(R.id.deleteButton);

        if (ActivityDalrerex.Companion.getDocumentScannerConfiguration().getPageEditConfig()
                .getPageArrangementShowDeleteButton()) {
            // Only the flag being true changes the button; otherwise it keeps the visibility from
            // the item layout.
            this.deleteButton.setVisibility(View.VISIBLE);
        }

        if (!ActivityDalrerex.Companion.getDocumentScannerConfiguration().getPageEditConfig()
                .getPageArrangementShowPageNumber()) {
            // GONE removes the page number from layout as well, so it takes no space.
            this.pageNumberView.setVisibility(View.GONE);
        }
    }
}
