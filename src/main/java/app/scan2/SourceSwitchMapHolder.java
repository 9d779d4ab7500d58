/*
 * Builds a table once, when the class loads, that maps Source ordinals to case numbers for
 * switching on Source: GALLERY 1, GALLERY_MULTIPLE 2, CAMERA 3, CAMERA_IMPORT 4. Any other
 * constant maps to 0. If a constant is missing, its catch skips it and the others are still
 * mapped.
 */
package app.scan2;

import de.dalrerex.sdk.ui.Source;

public abstract class SourceSwitchMapHolder {
    public static final int[] $SwitchMap$de$dalrerex$sdk$ui$Source;

    static {
        int[] map = new int[Source.values().length];
        try {
            map[Source.GALLERY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Source.GALLERY_MULTIPLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Source.CAMERA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Source.CAMERA_IMPORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$dalrerex$sdk$ui$Source = map;
    }
}
