package com.github.ai.auth

import com.github.cyvirel.utils.DeviceIdGenerator
import com.github.cyvirel.utils.service.FirebaseTokenManager

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds Authorization, package-name and x-device-id headers to every request that passes through
 * this interceptor.
 */
class  AuthInterceptor( val packageName: String) : Interceptor {

    /**
     * Intercepts network requests and adds authentication headers.
     *
     * This method retrieves the Firebase authentication token and attaches it
     * to the request header as a Bearer token. It also includes the given
     * package name and the device id in the headers.
     *
     * @param chain The interceptor chain representing the current request.
     * @return The [Response] of the request sent with authentication headers.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Token and device id are read again on each request, so a refreshed token is used by the
        // next call.
        val token = FirebaseTokenManager.getAuthToken()
        val deviceId = DeviceIdGenerator.generateDeviceId()
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer $token")
            .header("package-name", packageName)
            .header("x-device-id", deviceId)
            .build()
        // Only the rebuilt request with the added headers goes down the chain.
        return chain.proceed(request)
    }
}
