package com.github.cyvirel.pirimap.data.network

import android.content.Context
import com.github.cyvirel.pirimap.util.PiriMapGsonUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the geocoder ([LocationApi]). The app names no geocoder host: its base URL is the
 * setting [BASE_URL_PROPERTY] (a system property the start command and the tests set); without it
 * there is no client and searches fall back to the saved and recent places.
 */
object LocationClient {
    const val BASE_URL_PROPERTY = "geocoder.base_url"

    private var retrofit: Retrofit? = null

    @Synchronized
    fun getRetrofitInstance(context: Context): Retrofit? {
        val baseUrl = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: return null
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        retrofit?.takeIf { it.baseUrl().toString() == url }?.let { return it }
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create(PiriMapGsonUtil.gson))
            .client(client)
            .build()
            .also { retrofit = it }
    }
}
