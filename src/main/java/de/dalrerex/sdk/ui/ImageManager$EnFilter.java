package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

/**
 * Constant names survive shrinking because the whole enum is kept.
 */
@Keep
public enum ImageManager$EnFilter {
    AUTO, GRAY, SW, ORIGINAL, TEXT, AUTO2, PDF_PAGE, TXT_PAGE, ILLUSTRATION, PHOTO
}
