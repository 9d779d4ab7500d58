/*
 * Coroutine body that runs when an image import finishes. It clears the loading state of
 * MainActivity's image import button and opens DocumentLoadedActivity. create makes a fresh copy
 * bound to a new continuation, and invoke runs that copy's body at once. The body has no
 * suspension points, so it always finishes in a single call.
 */
package app.showcase.ui;

import android.content.Intent;

import com.google.android.material.button.MaterialButton;

import de.dalrerex.sdk.docutainsdkshowcase.DocumentLoadedActivity;
import de.dalrerex.sdk.docutainsdkshowcase.MainActivity;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class ImageImportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainActivity activity;

    public ImageImportCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {

        // The scope argument is ignored; only the activity is carried into the new instance.
        return new ImageImportCoroutine(this.activity, continuation);

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // A new instance is made per invocation, so state is never shared between launches.
        ImageImportCoroutine imageImportCoroutine = (ImageImportCoroutine) create((CoroutineScope) obj, (Continuation) obj2);

        Unit unit = Unit.INSTANCE;

        imageImportCoroutine.invokeSuspend(unit);

        return unit;

    }

    @Override
    public final Object invokeSuspend(Object obj) {

        // If the coroutine was resumed with a failure, this rethrows it before any UI is touched.
        ResultKt.throwOnFailure(obj);

        MainActivity mainActivity = this.activity;

        MaterialButton materialButton = mainActivity.imageImportButton;

        if (materialButton == null) {

            Intrinsics.throwUninitializedPropertyAccessException("imageImportButton");

            throw null;

        }

        // The button must come out of loading before navigating, or it stays busy when the user
        // returns.
        mainActivity.setButtonLoading(materialButton, false);

        mainActivity.startActivity(new Intent(mainActivity, DocumentLoadedActivity.class));

        return Unit.INSTANCE;

    }

}
