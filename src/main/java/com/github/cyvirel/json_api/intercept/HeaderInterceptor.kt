package com.github.cyvirel.json_api.intercept

import com.github.cyvirel.json_api.Constant
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * Intercepts outgoing HTTP requests and adds required headers.
 *
 * The interceptor attaches:
 * - `projectId` header, required by backend services.
 *
 * This ensures that every API request sent from the app includes
 * the necessary metadata for proper request handling.
 */
class HeaderInterceptor : Interceptor {

    /**
     * projectId must be set before any request. Otherwise error() throws IllegalStateException,
     * which postRun catches and turns into an Error with code 500.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain as RealInterceptorChain
        val projectId = Constant.getInstance().projectId
        if (projectId != null) {
            val newRequest = request.request()
                .newBuilder()
                .addHeader("projectId", projectId)
            return request.proceed(newRequest.build())

        } else error("Json Backend Module Project ID is null")
    }
}
