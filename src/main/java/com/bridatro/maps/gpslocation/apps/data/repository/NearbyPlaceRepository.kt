package com.bridatro.maps.gpslocation.apps.data.repository

import com.bridatro.maps.gpslocation.apps.data.api.NearbyPlaceRetrofitClient
import com.bridatro.maps.gpslocation.apps.data.api.NearbyPlaceService

/**
 * Repository for fetching nearby places from the API
 */
class NearbyPlaceRepository {

    /**
     * Null when the Retrofit instance is unavailable; callers must check before use.
     */
    val nearbyPlaceService: NearbyPlaceService? =
        NearbyPlaceRetrofitClient.retrofitInstance?.create(NearbyPlaceService::class.java)
}
