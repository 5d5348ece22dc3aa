package context

import java.io.Serializable

internal class CombinedContext(
    val element: ContextElement,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * Walks the left chain in a loop rather than by recursion, checking each node's own element
     * before moving left. The first match is returned.
     */
    override fun <E : ContextElement> get(key: ContextKey<E>): E? {
        var cur = this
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

    override fun minusKey(key: ContextKey<*>): CoroutineContext {
        // If this node holds the key, the whole of left is returned as is. This relies on each key
        // appearing at most once in the chain.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returns the same instance when nothing was removed, so callers can detect "no
            // change" by identity.
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2: this node's element plus the non-combined context at the end of the chain.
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
                // The end of the chain is cast to ContextElement, so this expects the chain to end
                // in an element.
                return contains(next as ContextElement)
            }
        }
    }

    /**
     * Order is ignored. Contexts are equal when they have the same count and every element of this
     * one is found in the other.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is CombinedContext
                && other.size() == size()
                && other.containsAll(this)
    }

    /**
     * Adds up the element hashes down the chain, so the result does not depend on order, matching
     * equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
