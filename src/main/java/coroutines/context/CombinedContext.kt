/*
 * Stores a coroutine context as a left-leaning chain in which each node holds one element plus
 * everything added before it. get walks from the newest element back, fold visits the oldest
 * first, and minusKey rebuilds only the nodes in front of the removed element. The helpers assume
 * the chain ends in a single element, never an empty context.
 */
package coroutines.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext as SourceObserver
import kotlin.coroutines.CoroutineContext.Element as ContextElement
import kotlin.coroutines.CoroutineContext.Key as ContextKey
import kotlin.coroutines.EmptyCoroutineContext as EmptyContext

internal class CombinedContext(private val element: ContextElement, private val left: SourceObserver) : SourceObserver, Serializable {
    override fun <E : ContextElement> get(key: ContextKey<E>): E? {
        var cur = this
        // Loops instead of recursing, so deep chains use no extra stack; the newest element
        // matching the key wins.
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: ContextKey<*>): SourceObserver {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning the same instance when nothing was removed lets callers detect the
            // no-change case by identity.
            newLeft === left -> this
            // A single remaining element is returned on its own rather than wrapped around an
            // empty context.
            newLeft === EmptyContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun size(): Int {
        var cur = this
        // Counts the last node's element and the element on its left; for C over B over A, one
        // extra hop gives 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: ContextElement): Boolean =
        get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as ContextElement)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String = "[" +
            fold("") { acc, element ->
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            } +
            "]"
}
