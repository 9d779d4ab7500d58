package app.scan2;

import android.graphics.BitmapFactory;

import app.capture.CallbackHandle;
import app.ui.PageItem;
import de.dalrerex.sdk.ui.LibHelper;
import de.dalrerex.sdk.ui.Logger;

/**
 * Loads the stamp JPEG of one reorder page into the shared holder.
 */
public final class StampLoader extends g6.f_2 implements l6.p_2 {
    public final ReorderPageAdapter adapter;
    public final m6.m_2 holder;
    public final int position;

    public StampLoader(ReorderPageAdapter reorderPageAdapter, int pos, m6.m_2 bitmapHolder, e6.e_2 continuation) {
        super(continuation);
        this.adapter = reorderPageAdapter;
        this.position = pos;
        this.holder = bitmapHolder;
    }

    @Override
    public final e6.e_2 b(Object obj, e6.e_2 continuation) {
        return new StampLoader(this.adapter, this.position, this.holder, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        return ((StampLoader) b((u6.t_2) scope, (e6.e_2) continuation)).j(c6.h_2.a);
    }

    @Override
    public final Object j(Object obj) {
        byte[] stampJPG;
        t3.n_2.e(obj);
        try {
            CaptureManager captureManager = CaptureManager.instance;
            // The page is looked up by position when the loader runs. If the list shrank in the
            // meantime, the index error is caught below.
            stampJPG = LibHelper.INSTANCE.getStampJPG(((PageItem) this.adapter.pages.get(this.position)).pageNumber);
            // If the returned array is null, reading its length throws, and the catch below logs
            // that.
            this.holder.I = BitmapFactory.decodeByteArray(stampJPG, 0, stampJPG.length);
        } catch (Exception e) {
            // On any failure the holder keeps its earlier value.
            CallbackHandle.logException("ReorderPageItemAdapter onBindViewHolder() getStampJPG Exception: ", e, Logger.INSTANCE);
        }
        return c6.h_2.a;
    }
}
