package callback

import app.ui.resetCaptureDueToError
import de.dalrerex.sdk.ui.ScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The scan screen's reset after a capture, as a block for launch: clears the detected outline and
 * starts drawing it anew (resetCaptureDueToError). Kind 0 is the only kind.
 */
class ResetStateJob(
    private val fragment: ScanFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.resetCaptureDueToError()
    }
}
