/*
 * Describes a location lookup either by a free-text query or by coordinates.
 */
package com.github.cyvirel.pirimap.data.coordinator

sealed class LocationSearchParams {
    data class Text(val query: String) : LocationSearchParams()
    data class Coordinates(val latitude: Double, val longitude: Double) : LocationSearchParams()
}
