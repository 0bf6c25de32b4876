/*
 * Declares a public class whose only member is an empty companion.
 */
package com.github.cyvirel.utils.utilities

class ImageUtil {
    companion object
}
