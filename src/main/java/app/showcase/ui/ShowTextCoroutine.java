/*
 * Coroutine body that writes a given string into the TextView with id textView inside
 * TextDetectionActivity. create carries both the activity and the text into a new instance, and
 * invoke runs that instance's body once. Android views may only be changed on the main thread, so
 * this must be launched on a main dispatcher.
 */
package app.showcase.ui;

import android.widget.TextView;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.docutainsdkshowcase.TextDetectionActivity;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class ShowTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TextDetectionActivity activity;

    public final String text;

    public ShowTextCoroutine(TextDetectionActivity textDetectionActivity, String text, Continuation continuation) {
        super(2, continuation);
        this.activity = textDetectionActivity;
        this.text = text;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        // The text is captured at construction, so each launch shows the string it was built with.
        return new ShowTextCoroutine(this.activity, this.text, continuation);

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        ShowTextCoroutine showTextCoroutine = (ShowTextCoroutine) create((CoroutineScope) obj, (Continuation) obj2);

        Unit unit = Unit.INSTANCE;

        showTextCoroutine.invokeSuspend(unit);

        return unit;

    }

    @Override
    public final Object invokeSuspend(Object obj) {

        // A failed resume result is rethrown before the view is touched.
        ResultKt.throwOnFailure(obj);

        TextView textView = (TextView) this.activity.findViewById(R.id.textView);

        textView.setText(this.text);

        return Unit.INSTANCE;

    }

}
