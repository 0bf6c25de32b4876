/*
 * Declares an abstract class with no members, which SnapToRoute extends.
 */
package org.maplibre.navigation.core.snap

abstract class Snap
