package de.dalrerex.sdk.ui

import android.app.AlertDialog
import android.content.Context
import kotlinx.coroutines.delay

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
