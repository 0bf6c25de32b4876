package com.github.cyvirel.pirimap

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Answers requests for the offline style URL with [styleJson] as a local JSON response;
 * every other request goes on to the network.
 */
class OfflineStyleInterceptor(private val styleJson: String) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    // Only an exact match on the full URL string is served locally, so any added query or fragment
    // goes to the network.
    if (request.url.toString() == "https://piri-map.local/offline-style.json") {
      // The built response never touches the network and always reports 200.
      return Response.Builder()
          .request(request)
          .protocol(Protocol.HTTP_1_1)
          .code(200)
          .message("OK")
          .body(styleJson.toResponseBody("application/json".toMediaType()))
          .build()
    }
    return chain.proceed(request)
  }
}
