/*
 * Defines a message holding one bj field, entries, with no bitField0. Its yj names
 * TimeRange.class, and Container's yj names Sequence.class, so these descriptors link Container to
 * Sequence and Sequence to TimeRange.
 */
package text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.bj;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.pm;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.xj;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.yj;

public final class Sequence extends vi {
    private static final Sequence DEFAULT_INSTANCE;
    private bj entries;

    static {
        Sequence defaultInstance = new Sequence();
        DEFAULT_INSTANCE = defaultInstance;
        vi.d(Sequence.class, defaultInstance);
    }

    public Sequence() {
        // entries begins as the xj.L object, the same starting value Document gives its two lists.
        this.entries = xj.L;
    }

    public static Sequence getDefaultInstance() {
        return Sequence.DEFAULT_INSTANCE;
    }

    @Override  // com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi
    public final Object i(vi argument, int method) {
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new yj(Sequence.DEFAULT_INSTANCE, "", new Object[]{"", TimeRange.class});
            }
            case 3: {
                return new Sequence();
            }
            case 4: {
                // Case 4 returns a pm built from 27 and null rather than a FieldWrapper; Container
                // and TimeRange do the same with their own numbers.
                return new pm(27, null);
            }
            case 5: {
                return Sequence.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
