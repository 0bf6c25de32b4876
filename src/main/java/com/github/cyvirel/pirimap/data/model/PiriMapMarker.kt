/*
 * Holds a marker's id, its LatLng position and an optional title, with value equality over all
 * three. hashCode combines the same fields with multiplier 31, so equal markers hash alike, and a
 * null title counts as 0.
 */
package com.github.cyvirel.pirimap.data.model

import org.maplibre.android.geometry.LatLng

class PiriMapMarker(
    val markerId: String,
    val position: LatLng,
    val title: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PiriMapMarker) return false
        return markerId == other.markerId &&
                position == other.position &&
                title == other.title
    }

    override fun hashCode(): Int {
        var result = markerId.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PiriMapMarker(id=$markerId, position=$position, title=$title)"
    }
}
