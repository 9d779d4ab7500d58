package coroutine

import g6.a_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import t3.n_2

/**
 * Continuation that drives the supplied [block].
 *
 * [completion] must carry [EmptyCoroutineContext]. On the first resumption the
 * [block] is invoked with [receiver]; on the second resumption the result the
 * block suspended with is returned. Any further resumption is an error.
 *
 * [context] always returns [EmptyCoroutineContext].
 */
class RestrictedSuspendLambda(
    private val receiver: Any?,
    completion: Continuation<Any?>,
    private val block: Any?.(Continuation<Any?>) -> Any?
) : a_2(completion) {

    /** 0 = not started, 1 = block invoked, 2 = completed. */
    private var label = 0

    init {
        // The check runs at construction, so a completion with any other context fails before
        // block can run.
        require(completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    /**
     * Each resumption moves label forward, so block runs at most once. Its return value is passed
     * back unchanged.
     */
    override fun j(result: Any?): Any? = when (label) {
        0 -> {
            label = 1
            n_2.e(result)
            receiver.block(this)
        }

        1 -> {
            label = 2
            n_2.e(result)
            // On the second resumption, the value it was resumed with becomes the final result.
            result
        }

        else -> throw IllegalStateException("This coroutine had already completed")
    }

    override val context: CoroutineContext get() = EmptyCoroutineContext

}
