/*
 * Declares an open subclass of FasterRoute with only an empty companion object.
 */
package org.maplibre.navigation.core.route

open class FasterRouteDetector: FasterRoute() {
    companion object
}
