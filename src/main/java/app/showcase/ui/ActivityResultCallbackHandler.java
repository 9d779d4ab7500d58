/*
 * Handles the main screen's activity results, with the selector choosing how the result object is
 * cast and used. Selector 2 and any selector outside 0 to 2 receive a picked Uri. For these, the
 * matching import button is set to loading and an import coroutine is launched on the IO
 * dispatcher. Selector 0 receives a Boolean and opens DocumentLoadedActivity when it is true.
 * Selector 1 receives a String and forwards it to PhotoPaymentResultActivity. Each branch reads
 * the shared MainActivity and its lateinit buttons, so the activity's views must already be set up
 * when a result arrives.
 */
package app.showcase.ui;

import android.content.Intent;
import android.net.Uri;

import com.google.android.material.button.MaterialButton;

import de.dalrerex.sdk.docutainsdkshowcase.DocumentLoadedActivity;
import de.dalrerex.sdk.docutainsdkshowcase.MainActivity;
import de.dalrerex.sdk.docutainsdkshowcase.PhotoPaymentResultActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.activity.result.ActivityResultCallback;

import androidx.core.os.BundleKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Pair;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultCallbackHandler implements ActivityResultCallback<Object> {
    // Selects which of the main screen's activity results this callback handles.
    public final int selector;

    public final MainActivity activity;

    public ActivityResultCallbackHandler(MainActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Case order does not matter in a Java switch: default catches every selector except 0, 1
        // and 2, so a selector of 5 also takes the PDF path.
        switch (this.selector) {
            case 2:

                Uri uri = (Uri) result;

                MainActivity mainActivity = activity;

                // Throws a NullPointerException if the handler was built with a null activity,
                // before the result is touched.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");

                // A null Uri leaves the button untouched and launches nothing.
                if (uri != null) {

                    MaterialButton materialButton = mainActivity.imageImportButton;

                    // The button is a lateinit property, so a null here means it was never
                    // assigned and Kotlin's uninitialized-property exception is thrown.
                    if (materialButton == null) {

                        Intrinsics.throwUninitializedPropertyAccessException("imageImportButton");

                        throw null;

                    }

                    // Loading is switched on before the launch, so the button is busy for the
                    // whole import.
                    mainActivity.setButtonLoading(materialButton, true);

                    // A new scope on the IO dispatcher is built for every result, so the import
                    // runs off the main thread and is not cancelled by any existing scope.
                    CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportImageCoroutine(uri, mainActivity, null));

                }

                return;
            // Same flow as the image case, but it uses pdfImportButton and the PDF import
            // coroutine.
            default:

                Uri uri2 = (Uri) result;

                MainActivity mainActivity2 = activity;

                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");

                if (uri2 != null) {

                    MaterialButton materialButton2 = mainActivity2.pdfImportButton;

                    if (materialButton2 == null) {

                        Intrinsics.throwUninitializedPropertyAccessException("pdfImportButton");

                        throw null;

                    }

                    mainActivity2.setButtonLoading(materialButton2, true);

                    CoroutineScope coroutineScope2 = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

                    BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportPdfCoroutine(uri2, mainActivity2, null));

                }

                return;
            case 0:

                Boolean bool = (Boolean) result;

                MainActivity mainActivity3 = activity;

                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");

                // A null Boolean throws here instead of being treated as false.
                Intrinsics.checkNotNullExpressionValue(bool, "result");

                if (bool.booleanValue()) {

                    mainActivity3.startActivity(new Intent(mainActivity3, DocumentLoadedActivity.class));

                }

                return;
            case 1:

                String paymentResult = (String) result;

                MainActivity mainActivity4 = activity;

                Intrinsics.checkNotNullParameter(mainActivity4, "this$0");

                if (paymentResult != null) {

                    Intent intent = new Intent(mainActivity4, PhotoPaymentResultActivity.class);

                    // The string is passed under the extra key "data", which the result screen
                    // must read under the same key.
                    intent.putExtras(BundleKt.bundleOf(new Pair("data", paymentResult)));

                    mainActivity4.startActivity(intent);

                }

                return;
        }
    }
}
