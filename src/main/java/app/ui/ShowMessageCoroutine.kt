package app.ui

import android.content.Context
import de.dalrerex.sdk.ui.showErrorAlert
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun showMessageCoroutine(context: Context?, title: String, message: String) {
    // This suspends until the alert call returns. showErrorAlert takes the message before the
    // title.
    GlobalScope.async { showErrorAlert(context, message, title) }.await()
}
