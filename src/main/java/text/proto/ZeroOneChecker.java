/*
 * Provides one shared xi instance whose a(int) returns true for 0 and 1 and false for any other
 * int, such as 2 or -1.
 */
package text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.xi;

public final class ZeroOneChecker implements xi {
    public static final ZeroOneChecker INSTANCE;

    static {
        INSTANCE = new ZeroOneChecker();
    }

    // Accepts only the values 0 and 1.
    @Override  // com.google.android.gms.internal.mlkit_vision_text_bundled_common.xi
    public final boolean a(int value) {
        // Cases 0 and 1 fall through to the same return, and any other value leaves the switch to
        // return false.
        switch(value) {
            case 0: 
            case 1: {
                return true;
            }
        }
        return false;
    }
}
