/*
 * Declares an abstract class with no members, which FasterRouteDetector extends.
 */
package org.maplibre.navigation.core.route

abstract class FasterRoute
