/*
 * Declares an open subclass of Snap with no members that can be instantiated or extended.
 */
package org.maplibre.navigation.core.snap

open class SnapToRoute: Snap()
