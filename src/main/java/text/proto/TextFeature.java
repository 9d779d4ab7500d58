/*
 * Defines a message with presence bits in bitField0, nested Range, Score, Span and Metadata
 * fields, a code, and a value whose kind valueCase records. The static setters store a field and
 * raise its bit, and the getters read bits or valueCase. Here i returns and updates a cached byte
 * rather than a constant.
 */
package text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.yj;

public final class TextFeature extends vi {
    private static final TextFeature DEFAULT_INSTANCE;
    private int bitField0;
    private boolean enabled;
    private Range range;
    private Score score;
    private Span span;
    private Metadata metadata;
    private int code;
    private Object value;
    private int valueCase;
    private byte memoizedIsInitialized;

    static {
        TextFeature defaultInstance = new TextFeature();
        DEFAULT_INSTANCE = defaultInstance;
        vi.d(TextFeature.class, defaultInstance);
    }

    public TextFeature() {
        this.valueCase = 0;
        // 2 is neither of the values the default branch of i writes, so it shows that branch has
        // not yet run.
        this.memoizedIsInitialized = 2;
    }

    public static EditImageFragment newBuilder() {
        // The result of k on the default instance is cast, so a different return type would throw
        // ClassCastException.
        return (EditImageFragment)TextFeature.DEFAULT_INSTANCE.k();
    }

    public final int getCode() {
        return this.code;
    }

    public static TextFeature getDefaultInstance() {
        return TextFeature.DEFAULT_INSTANCE;
    }

    public static void setRange(TextFeature textFeature, Range range) {
        textFeature.range = range;
        // setRange raises bit 8 and setScore raises bit 1, so setting one field never clears the
        // other's bit.
        textFeature.bitField0 |= 8;
    }

    public static void setScore(TextFeature textFeature, Score score) {
        textFeature.score = score;
        textFeature.bitField0 |= 1;
    }

    @Override  // com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi
    public final Object i(vi argument, int method) {
        switch(method - 1) {
            case 0: {
                return (byte)this.memoizedIsInitialized;
            }
            case 2: {
                return new yj(TextFeature.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ""});
            }
            case 3: {
                return new TextFeature();
            }
            case 4: {
                return new EditImageFragment();
            }
            case 5: {
                return TextFeature.DEFAULT_INSTANCE;
            }
            default: {
                // Any unmatched method, such as 2, stores 0 when argument is null and 1 otherwise,
                // then returns null; case 0 later returns that byte.
                this.memoizedIsInitialized = (byte)(argument == null ? 0 : 1);
                return null;
            }
        }
    }

    public final boolean isActive() {
        return (this.bitField0 & 0x20) != 0;
    }

    public final boolean isFlagged() {
        // The && lets the Boolean cast run only when valueCase is 6, so a value of another kind is
        // never cast here.
        return this.valueCase == 6 && (Boolean)this.value;
    }

    public final boolean isHidden() {
        return this.valueCase == 5 && (Boolean)this.value;
    }
}
