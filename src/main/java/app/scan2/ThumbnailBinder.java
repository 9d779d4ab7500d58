/*
 * Runnable that fills one reorder-list row from a loaded bitmap: it sets the image, writes the
 * page label and makes the row visible. It touches views, so it has to run on the thread that owns
 * them.
 */
package app.scan2;

import android.graphics.Bitmap;
import android.view.View;

import app.ui.PageItem;
import de.dalrerex.sdk.ui.PageArrangementViewHolder;

import java.util.ArrayList;
import kotlin.jvm.internal.Ref;

public final class ThumbnailBinder implements Runnable {
    public final ReorderPageAdapter adapter;
    public final Ref.ObjectRef bitmapHolder;
    public final int position;
    public final PageArrangementViewHolder viewHolder;

    public ThumbnailBinder(PageArrangementViewHolder pageArrangementViewHolder, Ref.ObjectRef bitmapHolder, ReorderPageAdapter reorderPageAdapter, int pos) {
        this.viewHolder = pageArrangementViewHolder;
        this.bitmapHolder = bitmapHolder;
        this.adapter = reorderPageAdapter;
        this.position = pos;
    }

    @Override
    public final void run() {
        // May be null if loading failed, in which case setImageBitmap clears the image.
        Bitmap bmp = (Bitmap) this.bitmapHolder.element;
        this.viewHolder.imageView.setImageBitmap(bmp);
        ArrayList pages = this.adapter.pages;
        // The label is the page number over the page count, for example "2 / 5" for the second of
        // five pages.
        String label = ((PageItem) pages.get(this.position)).pageNumber + " / " + pages.size();
        this.viewHolder.pageNumberView.setText(label);
        // The row becomes visible only after its image and label are set.
        this.viewHolder.itemView.setVisibility(View.VISIBLE);
    }
}
