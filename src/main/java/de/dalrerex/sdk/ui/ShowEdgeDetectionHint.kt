package de.dalrerex.sdk.ui

import android.app.Activity
import androidx.preference.PreferenceManager
import kotlinx.coroutines.delay

/**
 * Suspends until the popup callback fires. The flag is stored before the popup is shown, so it
 * appears at most once per install.
 */
internal suspend fun showEdgeDetectionHint(activity: Activity, scanHintPopup: ScanHintPopup){
    var popupShown = false

    val sp = PreferenceManager.getDefaultSharedPreferences(activity)
    if (sp.getBoolean(ScanHintPopup.edge_Detection_Hint_Key, false)) { // popup already shown
        popupShown = true
    } else {
        // write that hint was once shown to the shared preferences
        val editor = sp.edit()
        editor.putBoolean(ScanHintPopup.edge_Detection_Hint_Key, true)
        editor.apply()

        activity.runOnUiThread(
            Runnable
            {
                scanHintPopup.setEdgeDetectionHintDialog(activity) { popupShown = true }
            }
        )
        // popupShown is set by the UI-thread callback; checked every 100 ms.
        while (!popupShown) { delay(100)}
    }
}
