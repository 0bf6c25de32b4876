/*
 * Declares an interface with no members, which OffRouteDetector implements.
 */
package org.maplibre.navigation.core.offroute

interface OffRoute
