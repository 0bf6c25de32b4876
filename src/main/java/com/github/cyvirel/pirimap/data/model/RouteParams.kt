/*
 * Holds a route's stops, costing profile and road preferences and turns them into a directions
 * request map. The costing options merge the profile's features with the toll, highway and ferry
 * flags, and units and language come from unit and locale.
 */
package com.github.cyvirel.pirimap.data.model

import android.location.Location
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Locale
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can be passed between Android components. id defaults to a new random UUID, so
 * two separately built instances are unequal unless they are given the same id.
 */
@Parcelize
@Keep
data class RouteParams(
    val locations: List<MapLocation>,
    val profile: Profile,
    val routePreferences: RoutePreferences,
    val id: String = UUID.randomUUID().toString(),
    val unit: String = "kilometers",
    val locale: Locale = Locale.getDefault()
) : Parcelable {

    /**
     * Builds a new mutable map on each call. If a profile feature key also appears in the
     * preference flags, the preference value wins, because map plus keeps the right-hand entry.
     * When myLocation is null, stops flagged as my location use their stored lat and lon.
     */
    fun getParams(myLocation: Location?): Map<String, Any> {
        val params = mutableMapOf<String, Any>(
            "id" to "valhalla_directions",
            "costing" to profile.profileName,
            "costing_options" to mapOf(
                profile.profileName to profile.featureMap + routePreferences.featureMap
            ),
            "locations" to locations.map {
                // Use current location if flagged; else use the stored coordinates.
                val lat: Double
                val lon: Double
                if (it.isMyLocation && myLocation != null) {
                    lat = myLocation.latitude
                    lon = myLocation.longitude
                } else {
                    lat = it.lat
                    lon = it.lon
                }
                // Every stop becomes a break point, in list order.
                mapOf("lat" to lat, "lon" to lon, "type" to "break")
            }.toList(),
            "directions_options" to mapOf(
                "units" to unit,
                "language" to locale.toLanguageTag().replace("-", "-")
            )
        )
        // Only 2-stop routes request alternatives.
        if (locations.size == 2) {
            params["alternates"] = 2
        }
        return params
    }
}
