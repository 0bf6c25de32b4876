/*
 * Declares an open class whose only member is an empty companion object.
 */
package org.maplibre.navigation.core.utils

open class RouteUtils {
    companion object
}
