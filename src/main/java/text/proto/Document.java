/*
 * Defines a message holding an ib header, two bj fields named items and extras, and a bitField0.
 * Its i method dispatches numbered requests, and case 4 returns a FieldWrapper whose no-argument
 * constructor backs it with Document's default instance.
 */
package text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.bd;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.bj;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ib;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.xj;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.yj;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z8;

public final class Document extends vi {
    private static final Document DEFAULT_INSTANCE;
    private int bitField0;
    private bj extras;
    private ib header;
    private bj items;

    static {
        Document defaultInstance = new Document();
        DEFAULT_INSTANCE = defaultInstance;
        vi.d(Document.class, defaultInstance);
    }

    public Document() {
        // Both lists begin as the same xj.L object because extras copies the reference from items.
        // This line must stay after the one above, or extras would be null.
        this.items = xj.L;
        this.extras = this.items;
    }

    public static Document getDefaultInstance() {
        return Document.DEFAULT_INSTANCE;
    }

    @Override  // com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi
    public final Object i(vi argument, int method) {
        // Method 1 maps to case 0 and returns byte 1; method 6 maps to case 5 and returns the
        // shared default instance.
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new yj(Document.DEFAULT_INSTANCE, "", new Object[]{"", "", "", bd.class, "", z8.class});
            }
            case 3: {
                return new Document();
            }
            case 4: {
                return new FieldWrapper();
            }
            case 5: {
                return Document.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
