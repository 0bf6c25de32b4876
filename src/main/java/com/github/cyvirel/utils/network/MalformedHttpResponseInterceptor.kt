/*
 * Proceeds with the request and, when OkHttp rejects a response with an IllegalArgumentException
 * mentioning reasonPhrase, rethrows it as an IOException, the usual network-failure type; other
 * IllegalArgumentExceptions pass through unchanged.
 */
package com.github.cyvirel.utils.network

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class MalformedHttpResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            (chain as RealInterceptorChain).proceed(chain.request())
        } catch (e: IllegalArgumentException) {
            // The match ignores case, and a null message never matches.
            if (e.message?.contains("reasonPhrase", ignoreCase = true) == true) {
                throw IOException("Malformed HTTP status line", e)
            }
            throw e
        }
    }
}
