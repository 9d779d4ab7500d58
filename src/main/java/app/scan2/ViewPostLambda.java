/*
 * Callback taking a Throwable, which it ignores, whose mode picks the action. Mode 0 posts a
 * UiTaskRunner carrying the shared bitmap holder to a filter thumbnail's image view. Any other
 * mode calls removeCallbacks on the target's K field with the Runnable passed as argument.
 */
package app.scan2;

import app.scan.CaptureErrorLogger;
import app.ui.tasks.UiTaskRunner;
import de.dalrerex.sdk.ui.Logger;
import de.dalrerex.sdk.ui.ThumbnailViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ViewPostLambda extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final int mode;
    public final Object target;
    public final Object argument;

    public ViewPostLambda(Object target, int mode, Object argument) {
        super(1);
        // target and argument are untyped, so their runtime types must match the mode or the casts
        // throw.
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Unit invoke(Throwable obj) {
        switch (this.mode) {
            case 0:
                // Only the post in mode 0 is guarded; a failure is logged and swallowed.
                try {
                    ((ThumbnailViewHolder) this.target).imageView.post(new UiTaskRunner((ThumbnailViewHolder) this.target, 15, (Ref.ObjectRef) this.argument));
                } catch (Exception e) {
                    CaptureErrorLogger.logException("FilterThumbnailAdapter onBindViewHolder() setImageBitmap() Exception: ", e, Logger.INSTANCE);
                }
                break;
            // Every non-zero mode takes this branch, which has no exception handling.
            default:
                ((v6.c_2) this.target).K.removeCallbacks((Runnable) this.argument);
                break;
        }
        return Unit.INSTANCE;
    }
}
