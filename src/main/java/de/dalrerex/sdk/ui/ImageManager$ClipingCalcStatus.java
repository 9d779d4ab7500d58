package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

/**
 * Kept, so shrinking leaves these constants and their names untouched.
 */
@Keep
public enum ImageManager$ClipingCalcStatus {
    WAITING, RUNNING, READY, ABORT
}
