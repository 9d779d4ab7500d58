/*
 * Coroutine body that loads the preview bitmap for one filter thumbnail. It looks up the filter
 * value at its position in the adapter's filters array, asks LibHelper for a preview image path,
 * decodes that file and stores the bitmap in a shared ObjectRef for a later step to show. create
 * copies the captured adapter, position and holder into a fresh instance for each continuation,
 * and invoke runs that instance at once.
 */
package app.scan2;

import android.graphics.BitmapFactory;

import app.scan.CaptureErrorLogger;
import de.dalrerex.sdk.ui.LibHelper;
import de.dalrerex.sdk.ui.Logger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class FilterPreviewLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FilterThumbnailAdapter adapter;
    public final Ref.ObjectRef holder;
    public final int position;

    public FilterPreviewLoader(FilterThumbnailAdapter filterThumbnailAdapter, int pos, Ref.ObjectRef bitmapHolder, Continuation continuation) {
        super(2, continuation);
        this.adapter = filterThumbnailAdapter;
        this.position = pos;
        this.holder = bitmapHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterPreviewLoader(this.adapter, this.position, this.holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FilterPreviewLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, before any work is done.
        ResultKt.throwOnFailure(obj);
        try {
            // An out-of-range position throws here and is caught below, leaving holder.element
            // unchanged.
            int filterValue = this.adapter.filters[this.position].filter;
            String previewPath = LibHelper.INSTANCE.libGetFilterPreviewImage(filterValue);
            // decodeFile returns null for a file it cannot decode, so the holder may end up
            // holding null.
            this.holder.element = BitmapFactory.decodeFile(previewPath);
        } catch (Exception e) {
            CaptureErrorLogger.logException("FilterThumbnailAdapter onBindViewHolder() getFilterPreviewImage Exception: ", e, Logger.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
