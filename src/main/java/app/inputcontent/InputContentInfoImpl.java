/*
 * Adapts the platform InputContentInfo to InputContentInfoWrapper. Each getter and
 * requestPermission is passed straight to it, and unwrap hands back the platform object.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoImpl implements InputContentInfoWrapper {
    public final InputContentInfo inputContentInfo;

    /**
     * The argument must be a platform InputContentInfo, or the cast throws ClassCastException.
     */
    public InputContentInfoImpl(Object obj) {
        this.inputContentInfo = (InputContentInfo) obj;
    }

    public InputContentInfoImpl(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.inputContentInfo = new InputContentInfo(contentUri, clipDescription, linkUri);
    }

    @Override
    public void requestPermission() {
        // Asks the platform for temporary read access to the content URI.
        this.inputContentInfo.requestPermission();
    }

    @Override
    public Uri getLinkUri() {
        return this.inputContentInfo.getLinkUri();
    }

    @Override
    public ClipDescription getDescription() {
        return this.inputContentInfo.getDescription();
    }

    @Override
    public Object unwrap() {
        return this.inputContentInfo;
    }

    @Override
    public Uri getContentUri() {
        return this.inputContentInfo.getContentUri();
    }
}
