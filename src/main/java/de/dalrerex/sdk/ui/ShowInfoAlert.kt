/*
 * Shows an OK/Cancel AlertDialog on the UI thread and suspends until a button is pressed. It
 * returns true for OK and false for Cancel. Two flags shared with the button listeners carry the
 * outcome, and ShowInfoAlert wraps the call as a scope block.
 */
package de.dalrerex.sdk.ui

import android.app.AlertDialog
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

internal suspend fun showInfoAlert(message: String, context: Context, title: String?): Boolean {
    Logger.info(message)
    // doneFlag ends the wait, and innerDoneFlag records that OK was chosen.
    var doneFlag = false
    var innerDoneFlag = false

    // The context must resolve to an Activity, or the !! throws.
    context.getActivity()!!.runOnUiThread(
        Runnable
        {
            // Not cancelable, so back or an outside touch cannot dismiss it without a button,
            // which would leave the loop waiting forever.
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    innerDoneFlag = true
                    // The result is recorded before the wait is released.
                    doneFlag = true
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    doneFlag = true
                }
                .show()
        }
    )

    // Polls every 100 ms with no timeout; delay lets cancellation end the wait.
    while (!doneFlag) { delay(100) }

    return innerDoneFlag
}

/**
 * showInfoAlert as a block to run in a scope: ShowInfoAlert(context, message, title).
 */
class ShowInfoAlert(
    private val context: Context,
    private val message: String,
    private val title: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Boolean {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean = showInfoAlert(message, context, title)
}
