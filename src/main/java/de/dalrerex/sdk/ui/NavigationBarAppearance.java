/*
 * Two constants, LIGHT and DARK; @Keep preserves their names.
 */
package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

@Keep
public enum NavigationBarAppearance {
    LIGHT,
    DARK
}
