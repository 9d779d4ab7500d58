/*
 * Stand-in for kotlinx.coroutines' builders as the SDK's build named them for Java callers:
 * e(scope, context, block, 3) = launch, f(block) = runBlocking (the 3 stands for the defaults).
 */
package t3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Suppress("ClassName")
object h6_2 {
    @JvmStatic
    fun e(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, @Suppress("UNUSED_PARAMETER") flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    @JvmStatic
    fun <T> f(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)
}
