/*
 * Completion callback taking a Throwable that posts a ThumbnailBinder to the row's image view. The
 * binder then applies the bitmap in the shared holder on that view's thread.
 */
package app.scan2;

import de.dalrerex.sdk.ui.Logger;
import de.dalrerex.sdk.ui.PageArrangementViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class BitmapSetLambda extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final ReorderPageAdapter adapter;
    /**
     * Shared holder whose element is read only when the posted ThumbnailBinder runs, not when this
     * callback is built, so the binder sees whatever bitmap was stored in the meantime.
     */
    public final Ref.ObjectRef bitmapHolder;
    public final int position;
    public final PageArrangementViewHolder viewHolder;

    public BitmapSetLambda(PageArrangementViewHolder pageArrangementViewHolder, Ref.ObjectRef bitmapHolder, ReorderPageAdapter reorderPageAdapter, int pos) {
        super(1);
        this.viewHolder = pageArrangementViewHolder;
        this.bitmapHolder = bitmapHolder;
        this.adapter = reorderPageAdapter;
        this.position = pos;
    }

    @Override
    public final Unit invoke(Throwable obj) {
        // The Throwable is never examined, so the binder is posted after success and failure
        // alike. An exception from posting is logged and swallowed, so the callback still returns
        // Unit.
        try {
            this.viewHolder.imageView.post(new ThumbnailBinder(this.viewHolder, this.bitmapHolder, this.adapter, this.position));
        } catch (Exception e) {
            Logger.error("ReorderPageItemAdapter onBindViewHolder() setImageBitmap() Exception: " + e);
        }
        return Unit.INSTANCE;
    }
}
