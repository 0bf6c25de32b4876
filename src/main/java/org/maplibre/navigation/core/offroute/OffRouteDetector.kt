/*
 * Declares an open class implementing OffRoute, with only an empty companion object.
 */
package org.maplibre.navigation.core.offroute

open class OffRouteDetector: OffRoute {
    companion object
}
