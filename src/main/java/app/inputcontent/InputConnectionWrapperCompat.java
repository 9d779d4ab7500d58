/*
 * Wraps an InputConnection so rich content committed by an input method goes to the SourceObserver
 * first. It reaches the wrapped connection only when the observer declines it.
 */
package app.inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.scan.SourceObserver;
import app.ui.AppDelegate;

public final class InputConnectionWrapperCompat extends InputConnectionWrapper {
    public final SourceObserver callback;

    public InputConnectionWrapperCompat(InputConnection ic, SourceObserver callback) {
        // false makes the target fixed, so setTarget cannot swap it later.
        super(ic, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        AppDelegate inputContentInfoCompat = null;
        // InputContentInfo exists only from API 25. Below that, or when the info is null, the
        // observer receives null.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            inputContentInfoCompat = new AppDelegate(new InputContentInfoImpl(inputContentInfo));
        }
        // Returning true reports the content as consumed and skips the wrapped connection.
        if (this.callback.onCommitContent(inputContentInfoCompat, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
