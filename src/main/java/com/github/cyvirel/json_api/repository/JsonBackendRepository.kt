/*
 * Fetches a JSON array from the backend with Retrofit and parses it with Gson into a List of the
 * requested class, wrapped in a Resource. Exceptions raised inside are caught and also returned as
 * Resource.Error, so the caller only checks the result type.
 */
package com.github.cyvirel.json_api.repository

import android.content.Context
import android.util.Log
import com.github.cyvirel.json_api.Constant
import com.github.cyvirel.json_api.model.Resource
import com.github.cyvirel.json_api.remote.ApiService
import com.github.cyvirel.json_api.remote.RetrofitClient
import com.github.cyvirel.utils.R
import com.github.cyvirel.utils.utilities.NetworkManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Handles all API communication with the backend service using Retrofit.
 *
 * This repository:
 * - Checks network availability before making API calls
 * - Sends GET requests to the backend
 * - Converts the JSON response into a list of the given model class
 * - Returns the appropriate result state: [Resource.Success] or [Resource.Error]
 */


class JsonBackendRepository(private val context: Context) {

    suspend fun <T> postRun(path: String,responseClass: Class<T>, queryParams: Map<String, String>): Resource<List<T>> {
        try {

            // This check runs before the client is built, so with no network no request is made
            // and the error carries code 500 and the localized no-connection text.
            if (!NetworkManager.isNetworkAvailable) {
                Log.d(TAG, "postRun: no internet connection")
                return Resource.Error(
                    data = null,
                    errorCode = 500,
                    message = context.getString(R.string.adh_no_internet_connection)
                )
            } else {
                // A null client is turned into an exception so the outer catch reports it as Error
                // 500 with that message.
                val jsonApiNoService = RetrofitClient.getRetrofitInstance(context)?.create(ApiService::class.java) ?: throw Exception("Retrofit instance is null")

                // Prefixes the version segment: a path of "/items" is requested as "/v1/items",
                // resolved against the client's base URL.
                val resultRun = jsonApiNoService.fetch(
                    path = "/v1$path",
                    queryMap = queryParams,
                    Constant.getInstance().localized.let {
                        // With localized false the argument is null and Retrofit leaves out the
                        // _language parameter; with true it sends the device language code.
                        if (it) Locale.getDefault().language else null
                    }
                )

                Log.d(TAG, "postRun: resultRun: $resultRun")
                val response: Response<ResponseBody> = resultRun
                if (!response.isSuccessful) {
                    // The error body, when present, becomes the message; otherwise the HTTP reason
                    // phrase is used.
                    val errorBody = response.errorBody()?.string()
                    Log.d(TAG, "postRun: error response: $errorBody");
                    return Resource.Error(
                        data = null,
                        errorCode = response.raw().code,
                        message = errorBody ?: response.raw().message
                    )
                }
                val responseBody = response.body();
                if (responseBody == null) {
                    return Resource.Error(
                        data = null,
                        errorCode = response.raw().code,
                        message = "Empty response body"
                    )
                }

                try {
                    val reader = responseBody.charStream()
                    val gson = Gson()

                    // Builds the runtime type List<responseClass>, since T is erased and Gson
                    // cannot otherwise know the element type.
                    val listType = TypeToken.getParameterized(List::class.java, responseClass).type

                    val assets: List<T> = gson.fromJson<List<T>>(reader, listType)
                    reader.close();

                    Log.d(TAG, "postRun: measurements size: ${assets.size}")
                    return Resource.Success(
                        data = assets.toList(),
                        errorCode = response.raw().code,
                        message = response.raw().message
                    )
                } catch (e: Exception) {
                    Log.e(TAG, "postRun: parsing error", e)
                    return Resource.Error(
                        data = null,
                        errorCode = response.raw().code,
                        message = "Error parsing response: ${e.message}"
                    )
                } finally {
                    // Closing here releases the body on both the parse-success and parse-failure
                    // paths.
                    responseBody.close()
                }
            }
        } catch (e: Exception) {
            // Any exception from the client or the network call lands here and maps to Error 500,
            // using its message or the no-connection text when it has none.
            Log.e(TAG, "postRun: exception", e)
            return Resource.Error(
                data = null,
                errorCode = 500,
                message = e.message ?: context.getString(R.string.adh_no_internet_connection)
            )
        }
    }
}
