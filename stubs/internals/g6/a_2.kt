/*
 * Stand-in for the Kotlin runtime's base of restricted suspend lambdas (an internal class of the
 * stdlib) under the name the SDK's build gave it: coroutine.RestrictedSuspendLambda, a copy nothing
 * starts, extends it. Only what that copy calls and overrides.
 */
package g6

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class a_2(private val completion: Continuation<Any?>) : Continuation<Any?> {
    /** The body: invokeSuspend. */
    abstract fun j(result: Any?): Any?

    override val context: CoroutineContext get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        completion.resumeWith(runCatching { j(result.getOrThrow()) })
    }
}
