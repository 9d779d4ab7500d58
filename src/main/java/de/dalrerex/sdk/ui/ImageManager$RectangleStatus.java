package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

/**
 * Kept from shrinking, so every constant keeps its declared name.
 */
@Keep
public enum ImageManager$RectangleStatus {
    RESET, ZU_KLEIN, PERSPEKTIVE, PASST, WACKELT, ZU_DICHT
}
