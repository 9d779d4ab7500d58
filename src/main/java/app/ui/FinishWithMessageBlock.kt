package app.ui

import de.dalrerex.sdk.ui.FragmentEditImage
import kotlinx.coroutines.CoroutineScope

/**
 * finishWithMessage as a block to run in a scope: FinishWithMessageCoroutine(fragment, title, message).
 */
class FinishWithMessageCoroutine(
    private val fragment: FragmentEditImage,
    private val title: String?,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.finishWithMessage(title ?: "", message)
}
