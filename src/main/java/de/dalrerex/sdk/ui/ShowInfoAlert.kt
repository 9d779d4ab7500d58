package de.dalrerex.sdk.ui

import android.app.AlertDialog
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Returns true only for OK and false for Cancel. The dialog is not cancelable, so one of the two
 * buttons always ends the wait.
 */
internal suspend fun showInfoAlert(tag: String, context: Context, text: String?): Boolean {
    Logger.info(tag)
    var doneFlag = false
    var innerDoneFlag = false

    context.getActivity()!!.runOnUiThread(
        Runnable
        {
            AlertDialog.Builder(context)
                .setTitle(text)
                .setMessage(tag)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    innerDoneFlag = true
                    doneFlag = true
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    doneFlag = true
                }
                .show()
        }
    )

    while (!doneFlag) { delay(100) }

    return innerDoneFlag
}

/**
 * showInfoAlert as a block to run in a scope: ShowInfoAlert(context, tag, text).
 */
class ShowInfoAlert(
    private val context: Context,
    private val tag: String,
    private val text: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = showInfoAlert(tag, context, text)
}
