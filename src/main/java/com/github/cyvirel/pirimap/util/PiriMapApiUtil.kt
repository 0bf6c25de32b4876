/*
 * Wraps a Retrofit call into a Resource. A 2xx response with a body becomes Success, and one with
 * a null body becomes SuccessWithoutBody. A non-2xx response becomes an Error carrying the
 * non-blank error body, or else the HTTP status message. Any thrown exception becomes an Error
 * with its message.
 */
package com.github.cyvirel.pirimap.util

import com.github.cyvirel.pirimap.data.model.Resource
import retrofit2.Response

object PiriMapApiUtil {
    internal suspend fun <T> safeApiCallInternal(apiCall: suspend () -> Response<T>): Resource<T> {
        return try {
            val response = apiCall()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) Resource.Success(body) else Resource.SuccessWithoutBody
            } else {
                val error = try { response.errorBody()?.string()?.takeIf { it.isNotBlank() } } catch (e: Exception) { null }
                Resource.Error(error ?: response.message(), null)
            }
        } catch (e: Exception) {
            Resource.Error(e.message, e)
        }
    }
}
