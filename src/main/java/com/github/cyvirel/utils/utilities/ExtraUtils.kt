/*
 * Declares an internal class whose only member is an empty companion.
 */
package com.github.cyvirel.utils.utilities

internal class ExtraUtils {
    companion object
}
