package app.ui

import android.app.Activity
import de.dalrerex.sdk.ui.ActivityDalrerex
import de.dalrerex.sdk.ui.ScanFragment
import de.dalrerex.sdk.ui.showErrorAlert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlin.coroutines.Continuation

suspend fun ScanFragment.finishActivity(title: String, message: String) {
    GlobalScope.async { showErrorAlert(message, context, title) }.await()
    // requireActivity() throws when the fragment is detached, and the cast needs an
    // ActivityDalrerex host.
    val activity = (requireActivity() as ActivityDalrerex)
    activity.setResult(Activity.RESULT_CANCELED)
    activity.finish()
}

/**
 * finishActivity as a block to run in a scope: FinishActivityCoroutine(fragment, title, message).
 */
class FinishActivityCoroutine(
    private val fragment: ScanFragment,
    private val title: String,
    private val message: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.finishActivity(title, message)
}
