/*
 * A platform-neutral view of committed rich content: its URIs and description, a permission
 * request, and the underlying object through unwrap.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoWrapper {
    ClipDescription getDescription();

    Uri getContentUri();

    Uri getLinkUri();

    void requestPermission();

    Object unwrap();
}
