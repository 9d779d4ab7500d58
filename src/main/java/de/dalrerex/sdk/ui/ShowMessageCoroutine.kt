package de.dalrerex.sdk.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import de.dalrerex.sdk.docutainsdkshowcase.R
import kotlinx.coroutines.delay

suspend fun showMessageCoroutine(message: String, context: Context) {
    Logger.info(message)
    var isConfirmed = false
    val activity = context.getActivity()
    // Dialogs must be built and shown on the UI thread, and the caller may run on any dispatcher.
    // `!!` throws if the context has no activity.
    activity!!.runOnUiThread {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok) { _, _ -> isConfirmed = true }
        // The caller waits for the button: back must not close the dialog.
        builder.setCancelable(false)
        builder.create().show()
    }

    // Wait until the dialog has been confirmed on the UI thread
    while (!isConfirmed) {
        delay(100)
    }
}
