/*
 * Defines three plain enum constants with no properties or behaviour.
 */
package com.github.cyvirel.pirimap.util

internal enum class PiriMapRouteLinePhase {
    Preview,
    Navigation,
    Alternate;
}
