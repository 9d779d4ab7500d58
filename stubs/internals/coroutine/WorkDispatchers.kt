/*
 * Stand-in for kotlinx.coroutines' Dispatchers under the name the SDK's build gave it: background
 * is the dispatcher for blocking work (Dispatchers.IO).
 */
package coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object WorkDispatchers {
    val background: CoroutineDispatcher get() = Dispatchers.IO
}
