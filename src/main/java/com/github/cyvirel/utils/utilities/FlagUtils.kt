/*
 * Declares a public class whose only member is an empty companion.
 */
package com.github.cyvirel.utils.utilities

class FlagUtils {
    companion object
}
