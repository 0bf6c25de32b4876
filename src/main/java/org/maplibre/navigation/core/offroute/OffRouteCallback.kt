/*
 * Declares an interface with no members that types can implement.
 */
package org.maplibre.navigation.core.offroute

interface OffRouteCallback
