/*
 * Sends a location lookup to the API. Text queries go to search with a fixed second argument of
 * 50, and coordinates go to reverseGeocode.
 */
package com.github.cyvirel.pirimap.data.coordinator

import com.github.cyvirel.pirimap.data.model.SearchResponse
import com.github.cyvirel.pirimap.data.network.LocationApi
import retrofit2.Response

class PiriMapApiCallUtil {

    suspend fun safeApiCall(
        params: LocationSearchParams,
        api: LocationApi
    ): Response<SearchResponse> {
        return when (params) {
            is LocationSearchParams.Text -> api.search(params.query, 50)
            is LocationSearchParams.Coordinates -> api.reverseGeocode(params.latitude, params.longitude)
        }
    }
}
