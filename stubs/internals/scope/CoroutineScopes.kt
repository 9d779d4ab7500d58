/*
 * Stand-in for kotlinx.coroutines' MainScope() under the name the SDK's build gave it.
 */
package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

object CoroutineScopes {
    fun create(): CoroutineScope = MainScope()
}
