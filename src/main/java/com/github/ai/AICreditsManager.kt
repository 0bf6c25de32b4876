package com.github.ai

import com.github.cyvirel.utils.utilities.LogUtils
import com.github.ai.api.AIApi
import com.github.ai.api.RetrofitClient
import com.github.ai.model.AIEvent
import com.github.ai.model.Credits

object AICreditsManager {
    @JvmField val api: AIApi = RetrofitClient.createAIApi()

    /**
     * Volatile so a value written on the network callback thread is seen by other threads. It
     * holds zeros until the first response.
     */
    @Volatile
    var credits = Credits(0, 0, 0, 0, 0)

    /** Fetches the remaining credits as soon as the manager is initialised. */
    init {
        // Passes no callback, so this first fetch only refreshes the cached credits.
        getRemainingCredits()
    }

    /** Returns the feature-specific credit count for the given [feature] from the provided [credits]. */
    fun getFeatureCredits(credits: Credits, feature: CreditFeature): Int = when (feature) {
        CreditFeature.CHAT -> credits.chat
        CreditFeature.IMAGE -> credits.image
        CreditFeature.VIDEO -> credits.video
        CreditFeature.MUSIC -> credits.music
    }


    /** Requests the latest remaining credits from the server and reports the count for [feature]. */
    fun requestRemainingCredits(callback: (AIEvent) -> Unit,feature: CreditFeature) {
        // On failure the callback still receives a count, taken from the cached credits.
        getRemainingCredits { latest ->
            val featureCredits = getFeatureCredits(latest, feature)
            callback.invoke(AIEvent.CreditUpdated(featureCredits))
        }
    }

    /** Fetches the credits; [onCredits] receives the fresh credits or, on failure, the cached ones. */
    private fun getRemainingCredits(onCredits: ((Credits) -> Unit)? = null) {
        LogUtils.d("AICreditsManager", "getRemainingCredits: requesting credits")
        // onCredits is optional; the cache is updated by the callback either way.
        api.getCredits().enqueue(RemainingCreditsCallback { latest -> onCredits?.invoke(latest) })
    }


    enum class CreditFeature {
        CHAT, IMAGE, VIDEO, MUSIC
    }
}
