/*
 * Stand-in for kotlinx.coroutines' builders (launch, async, withContext, delay) under the name the
 * SDK's build gave them, in the form its calls take: the scope as the first argument, the start as
 * a flag.
 */
package launcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineLauncher {
    /** scope.launch(context, block); the flag (3: the default context and start) adds nothing. */
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, @Suppress("UNUSED_PARAMETER") flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    fun <T> async(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): Deferred<T> = scope.async(block = block)

    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}
