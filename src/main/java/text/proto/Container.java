/*
 * Defines a message with a string name, an Object value whose kind valueCase records, and a
 * bitField0. Its i method answers numbered requests with a byte, a yj built on the default
 * instance that names Sequence.class, a new instance, a pm, or the default instance.
 */
package text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.pm;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.yj;

public final class Container extends vi {
    private static final Container DEFAULT_INSTANCE;
    private int bitField0;
    private String name;
    private Object value;
    private int valueCase;

    static {
        Container defaultInstance = new Container();
        DEFAULT_INSTANCE = defaultInstance;
        // The default instance is stored before vi.d receives it, so getDefaultInstance returns a
        // non-null object once the class has loaded.
        vi.d(Container.class, defaultInstance);
    }

    public Container() {
        this.valueCase = 0;
        this.name = "";
    }

    public static Container getDefaultInstance() {
        return Container.DEFAULT_INSTANCE;
    }

    @Override  // com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi
    public final Object i(vi argument, int method) {
        // The switch uses method minus one: method 4 reaches case 3 and returns a new Container,
        // while method 2 matches no case and returns null.
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new yj(Container.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", Sequence.class});
            }
            case 3: {
                return new Container();
            }
            case 4: {
                return new pm(0x19, null);
            }
            case 5: {
                return Container.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
