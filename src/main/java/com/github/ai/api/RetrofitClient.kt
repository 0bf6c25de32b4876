package com.github.ai.api

import com.github.cyvirel.utils.network.MalformedHttpResponseInterceptor
import com.github.ai.auth.AuthInterceptor
import com.github.evvelia.ContextShare
import com.google.firebase.crashlytics.b
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.internal.Util

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Factory for creating Retrofit API instances
 */
object RetrofitClient {

    /**
     * Builds a new client and API instance on every call and returns null only when Gson creation
     * yields null.
     */
    fun createAIApi(): AIApi? {
        val builder = Retrofit.Builder().apply {
            baseUrl("https://api.example/")
        }
        val okHttpClient = OkHttpClient.Builder()
            .a(300, TimeUnit.SECONDS)
            .apply {
                x = Util.b(300L, TimeUnit.SECONDS)
                y = Util.b(300L, TimeUnit.SECONDS)
                c.add(MalformedHttpResponseInterceptor())
                // The package name is read from the current context when this method runs, so
                // every request from this instance carries that value.
                c.add(AuthInterceptor(ContextShare.getCurrentContext().packageName))
            }
            .build()
        builder.a = okHttpClient


        val gson = GsonBuilder()
            .create()
        if (gson != null) {
            builder.addConverterFactory(GsonConverterFactory.create(gson))
        } else {
            b.o("gson == null")
            return null
        }

        val retrofit: retrofit2.Retrofit =
            builder.run { build() }
        // Retrofit generates the AIApi implementation from its annotations.
        val aiApi = retrofit.create(AIApi::class.java)
        return aiApi as AIApi?
    }
}
