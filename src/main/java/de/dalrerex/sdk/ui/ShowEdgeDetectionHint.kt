/*
 * Shows the edge-detection hint popup only the first time, tracked by a flag in the default
 * SharedPreferences. On first run the popup is posted to the UI thread through TaskRunnable with
 * popupShown. The coroutine then suspends until popupShown's flag is set.
 */
package de.dalrerex.sdk.ui

import android.app.Activity
import android.preference.PreferenceManager
import app.scan.TaskRunnable
import m6.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

internal suspend fun showEdgeDetectionHint(activity: Activity, scanHintPopup: ScanHintPopup){
    val popupShown = k_2()

    val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
    // Already shown before: the flag is set at once and the function returns without waiting.
    if (prefs.getBoolean(ScanHintPopup.edge_Detection_Hint_Key, false)) { // popup already shown
        popupShown.I = true
    } else {
        // write that hint was once shown to the shared preferences
        val editor = prefs.edit()
        // Written before the popup appears, with an asynchronous apply, so an interrupted popup is
        // not shown again.
        editor.putBoolean(ScanHintPopup.edge_Detection_Hint_Key, true)
        editor.apply()

        activity.runOnUiThread(TaskRunnable(activity, scanHintPopup, popupShown, 12))
        // No timeout: this waits in 100 ms steps until the flag is set, though cancellation still
        // ends it through delay.
        while (!popupShown.I) { delay(100)}
    }
}

/**
 * showEdgeDetectionHint as a block to run in a scope: ShowEdgeDetectionHint(activity, popup).
 */
class ShowEdgeDetectionHint(
    private val activity: Activity,
    private val scanHintPopup: ScanHintPopup,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showEdgeDetectionHint(activity, scanHintPopup)
}
