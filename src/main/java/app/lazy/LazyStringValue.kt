/*
 * Returns a String on demand by calling the stored function on each get and casting the result, so
 * nothing is cached between calls.
 */
package app.lazy

import io.bidmachine.utils.lazy.LazyValue

import kotlin.jvm.functions.Function0

class LazyStringValue(
    private val selector: Int,
    private val function: Function0<*>,
) : LazyValue<String?> {
    /**
     * Every selector value, including those outside 0 to 2, calls the same function; a non-null
     * result that is not a String fails the cast with ClassCastException.
     */
    override fun get(): String? = when (selector) {
        0 -> function.invoke()
        1 -> function.invoke()
        2 -> function.invoke()
        else -> function.invoke()
    } as String?
}
