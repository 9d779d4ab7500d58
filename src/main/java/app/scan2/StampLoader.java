/*
 * Coroutine body that loads the thumbnail for one page of the reorder list. It takes the page
 * number at its position in the adapter's pages, asks LibHelper for that page's stamp as JPEG
 * bytes, decodes them and stores the bitmap in a shared ObjectRef. create copies the captured
 * fields into a new instance for each continuation, and invoke runs that instance at once.
 */
package app.scan2;

import android.graphics.BitmapFactory;

import app.ui.PageItem;
import de.dalrerex.sdk.ui.LibHelper;
import de.dalrerex.sdk.ui.Logger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Ref;

public final class StampLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReorderPageAdapter adapter;
    public final Ref.ObjectRef holder;
    public final int position;

    public StampLoader(ReorderPageAdapter reorderPageAdapter, int pos, Ref.ObjectRef bitmapHolder, Continuation continuation) {
        super(2, continuation);
        this.adapter = reorderPageAdapter;
        this.position = pos;
        this.holder = bitmapHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StampLoader(this.adapter, this.position, this.holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StampLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte[] stampJPG;
        // Rethrows if the resumed value carries a failure, before the stamp is fetched.
        ResultKt.throwOnFailure(obj);
        try {
            // An invalid position, or null bytes reaching .length, throws here. The catch logs it
            // and the holder keeps its previous element.
            stampJPG = LibHelper.INSTANCE.getStampJPG(((PageItem) this.adapter.pages.get(this.position)).pageNumber);
            // decodeByteArray returns null for bytes it cannot decode, and that null is stored as
            // it is.
            this.holder.element = BitmapFactory.decodeByteArray(stampJPG, 0, stampJPG.length);
        } catch (Exception e) {
            Logger.error("ReorderPageItemAdapter onBindViewHolder() getStampJPG Exception: " + e);
        }
        return Unit.INSTANCE;
    }
}
