package app.scan2;

import app.scan.CaptureErrorLogger;
import app.ui.tasks.UiTaskRunner;
import de.dalrerex.sdk.ui.Logger;
import de.dalrerex.sdk.ui.ThumbnailViewHolder;

/**
 * One class with two behaviours, picked by the mode number: mode 0 posts a bitmap update, and any
 * other mode cancels a pending runnable.
 */
public final class ViewPostLambda extends m6.h_2 implements l6.l_2 {
    public final int i;
    public final Object target;
    public final Object argument;

    public ViewPostLambda(Object obj, int mode, Object obj2) {
        super(1);
        this.i = mode;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object i(Object obj) {
        switch (this.i) {
            case 0:
                // Posting to the image view runs the update on the UI thread, whatever thread
                // called this.
                try {
                    ((ThumbnailViewHolder) this.target).imageView.post(new UiTaskRunner((ThumbnailViewHolder) this.target, 15, (m6.m_2) this.argument));
                } catch (Exception e) {
                    CaptureErrorLogger.logException("FilterThumbnailAdapter onBindViewHolder() setImageBitmap() Exception: ", e, Logger.INSTANCE);
                }
                break;
            default:
                ((v6.c_2) this.target).K.removeCallbacks((Runnable) this.argument);
                break;
        }
        return c6.h_2.a;
    }
}
