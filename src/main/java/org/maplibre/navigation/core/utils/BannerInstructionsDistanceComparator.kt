/*
 * Orders BannerInstructions by distanceAlongGeometry in ascending order, for sorting instructions
 * by where they fall along the geometry.
 */
package org.maplibre.navigation.core.utils

import java.util.Comparator

import org.maplibre.navigation.core.models.BannerInstructions

class BannerInstructionsDistanceComparator<T>: Comparator<T> {
    override fun compare(
        first: T,
        second: T
    ): Int {
        // T is unchecked, so every argument is cast and any other element fails the cast. For
        // example, 50.0 against 120.0 gives a negative result and puts the first one earlier.
        return compareValues(
            (first as BannerInstructions).distanceAlongGeometry,
            (second as BannerInstructions).distanceAlongGeometry
        )
    }
}
