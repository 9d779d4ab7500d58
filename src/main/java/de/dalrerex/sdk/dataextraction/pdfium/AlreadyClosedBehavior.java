/*
 * Two-constant enum whose names @Keep preserves through code shrinking.
 */
package de.dalrerex.sdk.dataextraction.pdfium;

import androidx.annotation.Keep;

@Keep
public enum AlreadyClosedBehavior {
    EXCEPTION,
    IGNORE
}
