/*
 * Holds the already-closed behavior setting, IGNORE unless given.
 */
package de.dalrerex.sdk.dataextraction.pdfium

import androidx.annotation.Keep

@Keep
data class Config (val alreadyClosedBehavior: AlreadyClosedBehavior = AlreadyClosedBehavior.IGNORE)
