/*
 * Defines a message with a text string, a boolean flag and a bitField0. For request 5 its i method
 * returns a pm, not a FieldWrapper.
 */
package text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.km;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.pm;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.yj;

public final class Label extends vi {
    private static final Label DEFAULT_INSTANCE;
    private int bitField0;
    private boolean flag;
    private String text;

    static {
        Label defaultInstance = new Label();
        DEFAULT_INSTANCE = defaultInstance;
        vi.d(Label.class, defaultInstance);
    }

    public Label() {
        // text starts as an empty string rather than null, while flag keeps Java's default of
        // false.
        this.text = "";
    }

    public static Label getDefaultInstance() {
        return Label.DEFAULT_INSTANCE;
    }

    @Override  // com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi
    public final Object i(vi argument, int method) {
        // Request 2, and any request above 6, falls to the default branch and yields null.
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new yj(Label.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 3: {
                return new Label();
            }
            case 4: {
                // The cast to km picks which pm constructor runs with a null argument.
                return new pm((km) null);
            }
            case 5: {
                return Label.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
