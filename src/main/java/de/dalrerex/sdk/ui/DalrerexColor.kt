/*
 * Light and dark colour strings; the activity picks one by night mode.
 */
package de.dalrerex.sdk.ui

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DalrerexColor(val light: String, val dark: String): Serializable {}
