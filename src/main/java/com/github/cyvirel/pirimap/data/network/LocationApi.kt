package com.github.cyvirel.pirimap.data.network

import com.github.cyvirel.pirimap.data.model.SearchResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The geocoder (Photon-style): forward search by text and reverse lookup by coordinate, both
 * answering a GeoJSON feature collection ([SearchResponse]).
 */
interface LocationApi {
    /**
     * Places matching [query], at most [limit]; with a bias point ([lat], [lon]) equally good
     * matches come nearest first.
     */
    @GET("api")
    suspend fun search(
        @Query("q") query: String,
        @Query("limit") limit: Int,
        @Query("lat") lat: Double? = null,
        @Query("lon") lon: Double? = null,
    ): Response<SearchResponse>

    /** The places at or nearest to a coordinate. */
    @GET("reverse")
    suspend fun reverseGeocode(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
    ): Response<SearchResponse>
}
