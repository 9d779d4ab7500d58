package app.scan2;

import android.graphics.BitmapFactory;

import app.scan.CaptureErrorLogger;
import de.dalrerex.sdk.ui.LibHelper;
import de.dalrerex.sdk.ui.Logger;

/**
 * Loads the preview bitmap for one filter thumbnail into the shared holder, so the code that
 * created the holder can read the result afterwards.
 */
public final class FilterPreviewLoader extends g6.f_2 implements l6.p_2 {
    public final FilterThumbnailAdapter adapter;
    public final m6.m_2 holder;
    public final int position;

    public FilterPreviewLoader(FilterThumbnailAdapter filterThumbnailAdapter, int pos, m6.m_2 bitmapHolder, e6.e_2 continuation) {
        super(continuation);
        this.adapter = filterThumbnailAdapter;
        this.position = pos;
        this.holder = bitmapHolder;
    }

    @Override
    public final e6.e_2 b(Object obj, e6.e_2 continuation) {
        // Each call builds a fresh loader with the same adapter, position and holder, so all of
        // them write into one holder.
        return new FilterPreviewLoader(this.adapter, this.position, this.holder, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((FilterPreviewLoader) b((u6.t_2) scope, (e6.e_2) continuation)).j(c6.h_2.a);
    }

    @Override
    public final Object j(Object obj) {
        // Called before any work, so nothing is decoded if this call throws.
        t3.n_2.e(obj);
        try {
            CaptureManager captureManager = CaptureManager.instance;
            int filterValue = this.adapter.filters[this.position].value;
            // The filter is looked up by position when the loader runs, not when it was built.
            String previewPath = LibHelper.INSTANCE.libGetFilterPreviewImage(filterValue);
            // BitmapFactory returns null for a file it cannot decode, so the holder may end up
            // holding null.
            this.holder.I = BitmapFactory.decodeFile(previewPath);
        } catch (Exception e) {
            // A failed lookup or decode is only logged, and the holder keeps its earlier value.
            CaptureErrorLogger.logException("FilterThumbnailAdapter onBindViewHolder() getFilterPreviewImage Exception: ", e, Logger.INSTANCE);
        }
        return c6.h_2.a;
    }
}
