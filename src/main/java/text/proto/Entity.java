/*
 * Defines a message with an hc info field, an Object value whose kind valueCase tracks, and a
 * bitField0. Its i method answers numbered requests; among its results are a yj that names
 * p7.class and t4_2.class, and a FieldWrapper wrapping Entity's default instance.
 */
package text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.hc;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.p7;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t4_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.yj;

public final class Entity extends vi {
    private static final Entity DEFAULT_INSTANCE;
    private int bitField0;
    private hc info;
    private Object value;
    private int valueCase;

    static {
        Entity defaultInstance = new Entity();
        DEFAULT_INSTANCE = defaultInstance;
        vi.d(Entity.class, defaultInstance);
    }

    public Entity() {
        // valueCase 0 is the starting state, while value is still null.
        this.valueCase = 0;
    }

    public static Entity getDefaultInstance() {
        return Entity.DEFAULT_INSTANCE;
    }

    @Override  // com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi
    public final Object i(vi argument, int method) {
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new yj(Entity.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", p7.class, t4_2.class});
            }
            case 3: {
                return new Entity();
            }
            case 4: {
                // Casting null to EntityVariant selects the overload that wraps Entity's default
                // instance; that constructor never reads the argument.
                return new FieldWrapper((EntityVariant) null);
            }
            case 5: {
                return Entity.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
