package de.dalrerex.sdk.dataextraction.pdfium

import androidx.annotation.Keep

/**
 * The size of a page in pixels, as the native pdfium side builds it.
 */
@Keep
data class Size(val width: Int, val height: Int)
