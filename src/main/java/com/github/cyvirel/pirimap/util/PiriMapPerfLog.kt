/*
 * Declares an empty internal singleton object with no members.
 */
package com.github.cyvirel.pirimap.util

internal object PiriMapPerfLog
