package io.bidmachine.analytics.internal.util

import java.util.IdentityHashMap

/**
 * Traverses an object graph starting from a root object and returns nodes matching a predicate.
 *
 * Iteratively traverses the object graph using BFS. Inspects map values, iterable and array
 * elements (up to [maxElements] each) and the fields of other objects; skips platform values
 * (java.lang.*, kotlin.*) in `enqueue`. Caps: [maxDepth] and [maxResults].
 *
 * Results are returned as a list of pairs, each containing the matched node and its field path
 * relative to the root, or null for nodes reached through collection elements.
 */
internal class ObjectGraphSearch(
    private val reflector: Reflector = Reflector(),
    private val maxDepth: Int = 10,
    private val maxResults: Int = 1000,
    private val maxElements: Int = 32
) {
    companion object { private const val InitialPath = "" }

    /**
     * Returns up to [maxResults] nodes in the graph rooted at [root] where [matcher] returns true.
     * Each result includes its field path relative to [root], joined with [fieldDelimiter].
     *
     * Traversal is iterative (non-recursive). Visitation tracking uses identity equality (===),
     * so each instance is visited at most once.
     */
    fun find(
        root: Any?,
        fieldDelimiter: String,
        matcher: (Any?) -> Boolean
    ): List<Pair<Any?, String?>> {
        if (root == null) return emptyList()

        val visited = IdentityHashMap<Any, Boolean>()
        val results = mutableListOf<Pair<Any?, String?>>()
        val queue = ArrayDeque<Triple<Any, Int, String?>>()

        queue.addLast(Triple(root, 0, InitialPath))
        // The root is marked visited up front so a cycle leading back to it is not enqueued again.
        visited[root] = true

        fun enqueue(value: Any, depth: Int, path: String? = null) {
            // put returns null only for an instance not yet seen, so the check and the marking
            // happen in one step. Platform values are never enqueued, so they can match only as
            // the root.
            if (!isPlatformValue(value) && visited.put(value, true) == null) {
                queue.addLast(Triple(value, depth, path))
            }
        }

        @Suppress("TooGenericExceptionCaught")
        while (queue.isNotEmpty() && results.size < maxResults) {
            try {
                val (current, depth, path) = queue.removeFirst()
                // Matching runs before the depth check, so nodes at maxDepth can still be
                // returned, but their children are not explored.
                if (matcher(current)) {
                    results += current to path
                }
                if (depth >= maxDepth) continue

                // Collections contribute only their elements; their fields are not inspected
                val children = current.children()
                if (children != null) {
                    for (value in children) {
                        // Elements get a null path, and the null carries down: fields reached
                        // below an element also get null paths.
                        enqueue(value, depth + 1)
                    }
                    continue
                }

                for (field in reflector.getAllFields(current.javaClass)) {
                    val value = runCatching { field[current] }.getOrNull() ?: continue
                    enqueue(
                        value,
                        depth + 1,
                        path?.let { if (it == InitialPath) field.name else "$it$fieldDelimiter${field.name}" }
                    )
                }
            } catch (e: Throwable) {
                // A node that throws, in matcher or during reflection, is dropped and traversal
                // goes on with the next.
                continue
            }
        }

        return results
    }

    /** Returns the non-null elements of a map, iterable or array, or null for any other value. */
    @Suppress("TooGenericExceptionCaught")
    private fun Any.children(): Sequence<Any>? =
        try {
            when (this) {
                is Map<*, *> -> values.asSequence().take(maxElements).filterNotNull()
                is Iterable<*> -> asSequence().take(maxElements).filterNotNull()
                is Array<*> -> asSequence().take(maxElements).filterNotNull()
                else -> null
            }
        } catch (e: Throwable) {
            // A collection whose iteration throws becomes a leaf with no children, rather than an
            // object whose fields are read.
            emptySequence()
        }

    private fun isPlatformValue(value: Any) =
        value::class.java.name.run {
            startsWith("java.lang.") || startsWith("kotlin.")
        }
}
