package worker

import de.dalrerex.sdk.ui.TaskQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Waits until the batch worker has stored every picture queued so far (TaskQueue's lists are
 * empty), checking every 100 ms. Run as a block: async(block = SaveImagesTask(null)).
 */
class SaveImagesTask(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (TaskQueue.hasPendingElements()) {
            delay(100)
        }
    }
}
