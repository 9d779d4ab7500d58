/*
 * Defines a message with a single boolean, active, and a bitField0, and relies on the implicit
 * constructor, so active starts false. Its i method returns a byte, a yj, a fresh Flag, a
 * FieldWrapper built with the int 0, or the default instance.
 */
package text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.yj;

public final class Flag extends vi {
    private static final Flag DEFAULT_INSTANCE;
    private int bitField0;
    private boolean active;

    static {
        Flag defaultInstance = new Flag();
        DEFAULT_INSTANCE = defaultInstance;
        vi.d(Flag.class, defaultInstance);
    }

    public static Flag getDefaultInstance() {
        return Flag.DEFAULT_INSTANCE;
    }

    @Override  // com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi
    public final Object i(vi argument, int method) {
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new yj(Flag.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 3: {
                return new Flag();
            }
            case 4: {
                // The int 0 only routes to the FieldWrapper(int) overload that wraps Flag's
                // default instance; the constructor does not use the value.
                return new FieldWrapper(0);
            }
            case 5: {
                return Flag.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
