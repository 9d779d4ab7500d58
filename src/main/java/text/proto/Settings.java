/*
 * Defines a message whose only data is a nested Preferences named settings, plus a bitField0. Its
 * i method returns the usual byte, yj, new instance and default instance, and a FieldWrapper over
 * Settings's default instance.
 */
package text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.yj;

public final class Settings extends vi {
    private static final Settings DEFAULT_INSTANCE;
    private int bitField0;
    private Preferences settings;

    static {
        Settings defaultInstance = new Settings();
        DEFAULT_INSTANCE = defaultInstance;
        vi.d(Settings.class, defaultInstance);
    }

    public static Settings getDefaultInstance() {
        return Settings.DEFAULT_INSTANCE;
    }

    @Override  // com.google.android.gms.internal.mlkit_vision_text_bundled_common.vi
    public final Object i(vi argument, int method) {
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new yj(Settings.DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 3: {
                return new Settings();
            }
            case 4: {
                // The SettingsVariant cast only chooses the Settings overload of FieldWrapper; a
                // cast to a different variant type would wrap another message.
                return new FieldWrapper((SettingsVariant) null);
            }
            case 5: {
                return Settings.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
