/*
 * Defines a message with two long fields, startMillis and endMillis, and a bitField0, and relies
 * on the implicit constructor, so both fields start at 0. Sequence's yj names this class.
 */
package text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.pm;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.yj;

public final class TimeRange extends vi {
    private static final TimeRange DEFAULT_INSTANCE;
    private int bitField0;
    private long endMillis;
    private long startMillis;

    static {
        TimeRange defaultInstance = new TimeRange();
        DEFAULT_INSTANCE = defaultInstance;
        vi.d(TimeRange.class, defaultInstance);
    }

    public static TimeRange getDefaultInstance() {
        return TimeRange.DEFAULT_INSTANCE;
    }

    @Override  // com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi
    public final Object i(vi argument, int method) {
        // Method 5 maps to case 4 and returns a pm built from 0x1A and null; method 3 maps to case
        // 2 and returns the yj.
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new yj(TimeRange.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 3: {
                return new TimeRange();
            }
            case 4: {
                return new pm(0x1A, null);
            }
            case 5: {
                return TimeRange.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
