package com.github.cyvirel.json_api.remote

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit service interface for making network requests to the JSON backend.
 */
interface ApiService {

    /**
     * Executes a GET request to the specified [path] with the [queryMap] parameters.
     *
     * @param path The API endpoint path.
     * @param queryMap A map of query parameters to include in the request.
     * @param language Optional language code sent as the `_language` query parameter.
     * @return The raw response with its body.
     */
    @GET
    suspend fun fetch(
        @Url path: String,
        @QueryMap queryMap: Map<String, String>,
        @Query("_language") language: String?
    ): Response<ResponseBody>
}
