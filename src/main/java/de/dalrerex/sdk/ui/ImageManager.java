/*
 * Groups four nested enums under a class with a private constructor, so it is never instantiated.
 * @Keep keeps the names from being removed or renamed by code shrinking.
 */
package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

/**
 * Holds the engine's enums; the engine receives their ordinals.
 */
@Keep
public final class ImageManager {
    private ImageManager() {
    }

    @Keep
    public enum EnFilter {
        AUTO, GRAY, SW, ORIGINAL, TEXT, AUTO2, PDF_PAGE, TXT_PAGE, ILLUSTRATION, PHOTO
    }

    @Keep
    public enum CaptureStatus {
        UNGUELTIG, ZEICHNEN, ZU_KLEIN, PERSPEKTIVE, NAECHSTER_LOEST_AUS, AUSLOESEN, TAKE_PICTURE, PICTURE_STORED
    }

    @Keep
    public enum ClipingCalcStatus {
        WAITING, RUNNING, READY, ABORT
    }

    @Keep
    public enum RectangleStatus {
        RESET, ZU_KLEIN, PERSPEKTIVE, PASST, WACKELT, ZU_DICHT
    }
}
