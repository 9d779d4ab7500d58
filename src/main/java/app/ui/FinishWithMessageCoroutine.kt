/*
 * Shows an error alert from a FragmentEditImage, waits for it, then cancels and closes the host
 * activity.
 */
package app.ui

import android.app.Activity
import de.dalrerex.sdk.ui.ActivityDalrerex
import de.dalrerex.sdk.ui.FragmentEditImage
import de.dalrerex.sdk.ui.showErrorAlert
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun FragmentEditImage.finishWithMessage(title: String, message: String) {
    GlobalScope.async { showErrorAlert(message, context, title) }.await()
    // Nullable cast: a detached fragment gives null, and then nothing is finished.
    val activity = (activity as ActivityDalrerex?)
    if (activity != null) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
