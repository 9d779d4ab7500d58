/*
 * Stand-in for a generated protobuf-lite message type of ML Kit's bundled text recognition that the
 * copies in this package name but the tree does not hold, under the name the SDK's build gave it;
 * only the members they call. Compile-only: nothing runs it.
 */
package text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi;

public final class Text {
    public static vi getDefaultInstance() {
        throw new UnsupportedOperationException();
    }
}
