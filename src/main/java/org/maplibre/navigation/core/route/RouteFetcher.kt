/*
 * Declares an abstract class with no members, so only subclasses can be instantiated.
 */
package org.maplibre.navigation.core.route

abstract class RouteFetcher
