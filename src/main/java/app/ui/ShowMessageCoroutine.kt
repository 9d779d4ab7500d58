package app.ui

import android.content.Context
import de.dalrerex.sdk.ui.showErrorAlert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation

suspend fun showMessageCoroutine(context: Context?, title: String, message: String): Boolean {
    // This suspends until the alert call returns. showErrorAlert takes the message before the
    // title.
    return GlobalScope.async { showErrorAlert(message, context, title) }.await()
}

/**
 * showMessageCoroutine as a block to run in a scope; it gives showErrorAlert's result.
 */
class ShowMessageCoroutine(
    private val context: Context?,
    private val title: String,
    private val message: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = showMessageCoroutine(context, title, message)
}

/**
 * Shows the message and waits for it on this thread; for Java callers, where runBlocking would
 * declare InterruptedException.
 */
fun ShowMessageCoroutine.runToEnd(): Boolean = runBlocking(block = this)
