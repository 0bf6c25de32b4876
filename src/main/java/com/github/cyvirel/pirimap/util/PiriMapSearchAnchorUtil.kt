package com.github.cyvirel.pirimap.util

import com.github.cyvirel.pirimap.data.repository.MapRepository

/** Chooses the best anchor for search ranking and distance labels. */
internal object PiriMapSearchAnchorUtil {
    /** Prefers an active destination, then falls back to the live map center. */
    fun resolveSearchAnchor(getMapCenter: () -> Pair<Double, Double>?): Pair<Double, Double>? {
        // An active destination always wins, and getMapCenter is then never called.
        MapRepository.destination?.let { destination ->
            return destination.latitude to destination.longitude
        }
        val mapCenter = getMapCenter() ?: return null
        // A center of exactly (0.0, 0.0) counts as no center, so no anchor is returned.
        return if (mapCenter.first != 0.0 || mapCenter.second != 0.0) {
            mapCenter
        } else {
            null
        }
    }
}
