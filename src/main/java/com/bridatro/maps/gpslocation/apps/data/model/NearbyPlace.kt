package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import java.io.Serializable

/**
 * Data class representing a nearby place with details necessary for display and search.
 *
 * @param id Unique identifier for the place.
 * @param name Human-readable name of the place.
 * @param googleTag Tag for Google Places API search.
 * @param osmTag OpenStreetMap (OSM) tag for place search.
 * @param thumbnailUrlResId Resource ID for the place's thumbnail image.
 */
@Keep
data class NearbyPlace(val id: String, var name: String, var googleTag: String, var osmTag: String, @DrawableRes val thumbnailUrlResId: Int): Serializable
