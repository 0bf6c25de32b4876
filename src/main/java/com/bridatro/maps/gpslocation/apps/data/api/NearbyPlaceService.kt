/*
 * Declares one Retrofit GET call to the "reverse" path that sends position, tag filter, radius and
 * limit as query parameters and decodes the reply as a FeatureCollection.
 */
package com.bridatro.maps.gpslocation.apps.data.api

import com.bridatro.maps.gpslocation.apps.data.model.FeatureCollection

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface NearbyPlaceService {

    @GET("reverse")
    fun getNearbyPlaces(
        @Query("lat") lat: String,
        @Query("lon") lon: String,
        @Query("osm_tag") osm_tags: String,
        @Query("radius") radius: Int,
        @Query("limit") limit: Int,
    ): Call<FeatureCollection>
}
