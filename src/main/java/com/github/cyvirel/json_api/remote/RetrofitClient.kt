package com.github.cyvirel.json_api.remote

import android.content.Context
import androidx.annotation.Keep
import com.github.cyvirel.json_api.intercept.HeaderInterceptor
import com.github.cyvirel.utils.network.MalformedHttpResponseInterceptor
import com.github.cyvirel.utils.utilities.HandlerUtils
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Singleton object responsible for creating and providing a [Retrofit] instance configured
 * with a custom [OkHttpClient], JSON converter, and interceptors.
 *
 * Features:
 * - Handles GSON-to-Kotlin object conversion.
 * - Adds timeout configurations for network calls.
 * - Includes interceptors for custom headers and malformed HTTP response handling.
 * - Optional logging interceptor for debug builds.
 */
@Keep
object RetrofitClient {

    private var retrofit: Retrofit? = null

    /** System property naming the backend's base URL (the start command and tests set it); else the placeholder. */
    const val BASE_URL_PROPERTY = "json_api.base_url"

    /**
     * The client is built only once. The first caller's context decides whether body logging is
     * added, and later contexts are ignored.
     */
    fun getRetrofitInstance(context: Context): Retrofit? {
        if (retrofit == null) {

            val client = OkHttpClient.Builder().apply {
                retryOnConnectionFailure(true)
                // Each 100-second limit applies separately to connecting, reading and writing.
                connectTimeout(100, TimeUnit.SECONDS)
                readTimeout(100, TimeUnit.SECONDS)
                writeTimeout(100, TimeUnit.SECONDS)
                addInterceptor(MalformedHttpResponseInterceptor())
                // Interceptors run in the order added, so the logging interceptor sees the request
                // after projectId is attached.
                addInterceptor(HeaderInterceptor())
                if (HandlerUtils.isDebuggable(context)) {
                    val logging = HttpLoggingInterceptor()
                    logging.level = HttpLoggingInterceptor.Level.BODY
                    addInterceptor(logging)
                }
            }.build()

            // fetch paths start with a slash, so they resolve against the root of this host.
            retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: "https://www.backend.example")
                .apply {
                    val gson = Gson()
                    addConverterFactory(GsonConverterFactory.create(gson))
                }
                .client(client)
                .build()
        }

        return retrofit
    }
}
