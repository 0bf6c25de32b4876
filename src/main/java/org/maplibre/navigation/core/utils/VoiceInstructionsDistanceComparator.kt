/*
 * Orders VoiceInstructions by distanceAlongGeometry in ascending order, for sorting instructions
 * by where they fall along the geometry.
 */
package org.maplibre.navigation.core.utils

import java.util.Comparator

import org.maplibre.navigation.core.models.VoiceInstructions

class VoiceInstructionsDistanceComparator<T>: Comparator<T> {
    override fun compare(
        first: T,
        second: T
    ): Int {
        // T is unchecked, so every argument is cast and any other element fails the cast. For
        // example, 300.0 against 80.0 gives a positive result and puts the second one earlier.
        return compareValues(
            (first as VoiceInstructions).distanceAlongGeometry,
            (second as VoiceInstructions).distanceAlongGeometry
        )
    }
}
