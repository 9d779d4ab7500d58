/*
 * Stand-in for kotlinx.coroutines' GlobalScope under the name the SDK's build gave it.
 */
package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope

@OptIn(DelicateCoroutinesApi::class)
object AppScope : CoroutineScope by GlobalScope
