/*
 * Handles clicks for two kinds of dialog, with the selector choosing how the target is cast.
 * Selector 0 opens a web page in a viewer app and then finishes the MainActivity. Every other
 * selector starts one of two coroutines in the edit-image fragment's own scope, chosen by the
 * clicked index.
 */
package app.showcase.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import de.dalrerex.sdk.docutainsdkshowcase.MainActivity;
import de.dalrerex.sdk.ui.FragmentEditImage;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.scan2.PageActionCoroutine;
import app.scan2.EditTaskCoroutine;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Shared dialog listener. Selector 0 expects the target to be a MainActivity, and every other
 * selector expects a FragmentEditImage. A mismatch fails at the cast.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    // Selects which dialog this listener belongs to.
    public final int selector;

    /**
     * Holds either a MainActivity or a FragmentEditImage, depending on the selector; it is cast on
     * every click.
     */
    public final Object target;

    public DialogClickHandler(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.selector) {
            default:

                FragmentEditImage editImageFragment = (FragmentEditImage) target;

                Intrinsics.checkNotNullParameter(editImageFragment, "this$0");

                Function2 action = null;
                // Index 0 starts PageActionCoroutine, and any other value starts
                // EditTaskCoroutine. Standard button constants are negative, so a positive-button
                // press also takes the else branch.
                if (i == 0) {

                    action = new PageActionCoroutine(editImageFragment, null, 0);

                } else {

                    action = new EditTaskCoroutine(editImageFragment, null, 0);

                }

                // The fragment's scope is used instead of a new one, so the work shares that
                // scope's job and dispatcher.
                CoroutineScope coroutineScope = editImageFragment.getCoroutineScope();

                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);

                return;
            case 0:

                MainActivity mainActivity = (MainActivity) target;

                Intrinsics.checkNotNullParameter(mainActivity, "this$0");

                // ACTION_VIEW with an https Uri lets the system choose an app to show the page.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://sdk.vendor.example/#Test"));

                mainActivity.startActivity(intent);

                // The activity finishes right after the viewer is started, so returning from the
                // browser does not bring this screen back.
                mainActivity.finish();

                return;
        }
    }
}
