@file:JvmName("NearbyPlaceResponseKt")

package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.Keep

/**
 * Extension function to convert a `Feature` object into a `NearlyPlaceModel`.
 *
 * This function maps the various properties of the `Feature` object to a `NearlyPlaceModel`,
 * including the name, latitude, longitude, OSM value, and the place's address (formed by combining
 * the name, street, house number, and postcode).
 *
 * @return A `NearlyPlaceModel` object representing the nearby place, or null when the properties,
 * the geometry or at least two coordinates are missing.
 */
@Keep
fun Feature.toModel(): NearlyPlaceModel? {
    if (this.properties == null) {
        return null
    }
    if (this.geometry == null) {
        return null
    }
    if (this.geometry.coordinates == null) {
        return null
    }
    // Indices 0 and 1 are both read below, so shorter arrays return null instead of throwing.
    if (this.geometry.coordinates.size < 2) {
        return null
    }
    val name = this.properties.name
    // Coordinates come longitude first: [13.4, 52.5] gives lat 52.5, lon 13.4.
    val lat = this.geometry.coordinates[1]
    val lon = this.geometry.coordinates[0]
    val osmValue = this.properties.osmValue
    // Missing parts are left out; a blank one still leaves its comma.
    val address = listOfNotNull(
        this.properties.name, this.properties.street, this.properties.houseNumber, this.properties.postcode
    ).joinToString(", ")
    return NearlyPlaceModel(name, lat, lon, osmValue, address)
}
