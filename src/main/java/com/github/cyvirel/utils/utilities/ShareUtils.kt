package com.github.cyvirel.utils.utilities

/**
 * Declares a public class whose only member is an empty companion.
 */
class ShareUtils {
    companion object
}
