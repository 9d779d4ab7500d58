/*
 * Stand-in for the protobuf-lite builder of TextFeature in ML Kit's bundled text recognition, under
 * the name the copies give it (not the SDK's fragment of that name); only the members TextFeature
 * calls. Compile-only: nothing runs it.
 */
package text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.qi;

public final class EditImageFragment extends qi {
    public EditImageFragment() {
        super(null);
    }
}
