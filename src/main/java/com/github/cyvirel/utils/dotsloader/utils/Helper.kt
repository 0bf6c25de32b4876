/*
 * Declares Helper, a class with no members, state or behavior.
 */
package com.github.cyvirel.utils.dotsloader.utils

class Helper {
}
