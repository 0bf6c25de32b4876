/*
 * Builds one Retrofit instance the first time retrofitInstance is read and returns that same
 * object on later reads. The OkHttp client behind it retries failed connections and allows up to
 * 100 seconds each for connect, read and write. It logs full request and response bodies only when
 * HandlerUtils reports the context as debuggable.
 */
package com.bridatro.maps.gpslocation.apps.data.api

import androidx.annotation.Keep

import com.github.cyvirel.utils.utilities.HandlerUtils
import com.github.evvelia.ContextShare
import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Keep
object NearbyPlaceRetrofitClient {
    /**
     * Stays null until the first read of retrofitInstance, and nothing here resets it afterwards.
     */
    private var retrofit: Retrofit? = null

    val retrofitInstance: Retrofit?
        get() {
            if (retrofit == null) {
                val context = ContextShare.currentContext

                val httpClientBuilder = OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .writeTimeout(100, TimeUnit.SECONDS)

                // The check uses the ContextShare context taken at first access; later reads never
                // look at it again.
                if (HandlerUtils.isDebuggable(context))
                    httpClientBuilder.addInterceptor(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    })
                val httpClient = httpClientBuilder.build()

                retrofit = Retrofit.Builder()
                    // a setting: the start command and the tests point it at the local stub server
                    .baseUrl(System.getProperty("nearby_places.base_url", "https://api.nearby-places.example"))
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .client(httpClient)
                    .build()
            }

            return retrofit
        }
}
