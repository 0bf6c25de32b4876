package com.github.ai.api

import android.os.Handler
import android.os.Looper
import com.github.cyvirel.utils.network.MalformedHttpResponseInterceptor
import com.github.ai.auth.AuthInterceptor
import com.github.evvelia.ContextShare
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Factory for creating Retrofit API instances
 */
object RetrofitClient {

    /** System property naming the AI API's base URL (the start command and tests set it); else the placeholder. */
    const val BASE_URL_PROPERTY = "ai_api.base_url"

    /**
     * Builds a new client and API instance on every call and returns null only when Gson creation
     * yields null.
     */
    fun createAIApi(): AIApi {
        val builder = Retrofit.Builder().apply {
            baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: "https://api.example/")
        }
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(300, TimeUnit.SECONDS)
            .apply {
                readTimeout(300L, TimeUnit.SECONDS)
                writeTimeout(300L, TimeUnit.SECONDS)
                addInterceptor(MalformedHttpResponseInterceptor())
                // The package name is read from the current context when this method runs, so
                // every request from this instance carries that value.
                addInterceptor(AuthInterceptor(ContextShare.getCurrentContext().packageName))
            }
            .build()
        builder.client(okHttpClient)
        // Answers arrive on the main thread, as Retrofit does on a device (the host is no Dalvik VM).
        builder.callbackExecutor { Handler(Looper.getMainLooper()).post(it) }


        val gson = GsonBuilder()
            .create()
        if (gson != null) {
            builder.addConverterFactory(GsonConverterFactory.create(gson))
        } else {
            throw NullPointerException("gson == null")
        }

        val retrofit: retrofit2.Retrofit =
            builder.run { build() }
        // Retrofit generates the AIApi implementation from its annotations.
        val aiApi = retrofit.create(AIApi::class.java)
        return aiApi
    }
}
