package app.ui

import android.app.Activity
import de.dalrerex.sdk.ui.ActivityDalrerex
import de.dalrerex.sdk.ui.ScanFragment
import de.dalrerex.sdk.ui.showErrorAlert
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun ScanFragment.finishActivity(title: String, message: String) {
    GlobalScope.async { showErrorAlert(message, context, title) }.await()
    // requireActivity() throws when the fragment is detached, and the cast needs an
    // ActivityDalrerex host.
    val activity = (requireActivity() as ActivityDalrerex)
    activity.setResult(Activity.RESULT_CANCELED)
    activity.finish()
}
