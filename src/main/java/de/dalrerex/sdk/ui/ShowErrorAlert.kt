/*
 * Shows a blocking error dialog from a coroutine. The message is logged, a ScannerErrorView dialog
 * is built on the activity's UI thread, and the caller suspends in 100 ms steps until the close
 * button sets a shared flag. ShowErrorAlert wraps the call as a scope block, and
 * Context.getActivity unwraps ContextWrapper chains to reach the Activity.
 */
package de.dalrerex.sdk.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

internal suspend fun showErrorAlert(message: String, context: Context?, detailedMessage: String?): Boolean {
    // Logs message unless it is empty, in which case detailedMessage is logged. Example: message
    // "" with detailedMessage "Retry" logs "Retry".
    val detail = if(message.isEmpty()) detailedMessage else message
    detail?.apply {
        Logger.error(this)
    }
    // Without a context nothing is shown and false is returned at once.
    if(context == null) {
        Logger.error("AlertHandler showError context is null")
        return false
    }
    // Set from the close click on the UI thread and polled below; the context must be backed by an
    // Activity, or the !! throws.
    var doneFlag = false
    (context.getActivity()!!).runOnUiThread(
                Runnable
                {
                    val errorView = ScannerErrorView(context, null)

                    val myDialog = Dialog(context)
                    // The dialog shows detailedMessage, not message.
                    errorView.setMessage(detailedMessage)
                    // Closing dismisses the dialog and releases the waiting coroutine.
                    errorView.setOnCloseClickListener({
                        myDialog.cancel()
                        doneFlag = true
                    })
                    myDialog.setContentView(errorView)
                    // The caller waits for the close button: back must not close the dialog.
                    myDialog.setCancelable(false)
                    errorView.rootView.setBackgroundColor(Color.TRANSPARENT)
                    myDialog.show()
                    // Without a window the layout step is skipped, but the dialog is already
                    // showing.
                    val window = myDialog.window ?: return@Runnable
                    val layoutParams = WindowManager.LayoutParams()
                    layoutParams.copyFrom(window.attributes)

                    // Full width, centered vertically.
                    layoutParams.width = MATCH_PARENT
                    layoutParams.gravity = Gravity.CENTER

                    window.attributes = layoutParams
                }
            )
    while (!doneFlag) { delay(100)}
    // Returns false on both paths, whether or not a dialog was shown.
    return false
}

/**
 * showErrorAlert as a block to run in a scope: ShowErrorAlert(context, message, detailedMessage).
 */
class ShowErrorAlert(
    private val context: Context?,
    private val message: String,
    private val detailedMessage: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = showErrorAlert(message, context, detailedMessage)
}

/**
 * The activity this context belongs to, through any wrappers, or null.
 */
fun Context.getActivity(): Activity? {
    var context: Context? = this
    // Follows baseContext through wrappers. Example: a ContextThemeWrapper around an Activity
    // returns that Activity after one step. A chain ending in a non-wrapper gives null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
