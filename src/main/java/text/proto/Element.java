/*
 * Defines a message with an index, a count, a label string, a visible flag, an x4_2 geometry and a
 * bitField0. The yj that i builds carries ZeroOneChecker.INSTANCE, whose check passes the ints 0
 * and 1 and no others.
 */
package text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.x4_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.yj;

public final class Element extends vi {
    private static final Element DEFAULT_INSTANCE;
    private int bitField0;
    private int count;
    private x4_2 geometry;
    private int index;
    private String label;
    private boolean visible;

    static {
        Element defaultInstance = new Element();
        DEFAULT_INSTANCE = defaultInstance;
        vi.d(Element.class, defaultInstance);
    }

    public Element() {
        this.label = "";
    }

    public static Element getDefaultInstance() {
        return Element.DEFAULT_INSTANCE;
    }

    @Override  // com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi
    public final Object i(vi argument, int method) {
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                // The other types put Class entries in this array, but the last entry here is an
                // xi instance, ZeroOneChecker.INSTANCE.
                return new yj(Element.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ZeroOneChecker.INSTANCE});
            }
            case 3: {
                return new Element();
            }
            case 4: {
                // The null is cast to ElementVariant only to choose the FieldWrapper constructor
                // that wraps Element's default instance.
                return new FieldWrapper((ElementVariant) null);
            }
            case 5: {
                return Element.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
