package text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.bd;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.bj;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ib;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.xj;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.yj;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z8;

public final class Document2 extends vi {
    private static final Document2 DEFAULT_INSTANCE;
    private int bitField0;
    private bj extras;
    private ib header;
    private bj items;

    static {
        Document2 defaultInstance = new Document2();
        DEFAULT_INSTANCE = defaultInstance;
        vi.d(Document2.class, defaultInstance);
    }

    public Document2() {
        this.items = xj.L;
        this.extras = this.items;
    }

    public static Document2 getDefaultInstance() {
        return Document2.DEFAULT_INSTANCE;
    }

    @Override  // com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi
    public final Object i(vi argument, int method) {
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new yj(Document2.DEFAULT_INSTANCE, "", new Object[]{"", "", "", bd.class, "", z8.class});
            }
            case 3: {
                return new Document2();
            }
            case 4: {
                return new FieldWrapper();
            }
            case 5: {
                return Document2.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
