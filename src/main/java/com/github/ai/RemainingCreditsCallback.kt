/*
 * Parses the credits endpoint response into a Credits value, writes it to AICreditsManager.credits
 * and then passes that same field to the callback. The creditMode string chooses between two
 * response shapes. With feature_based, a features object holds per-feature counts; with anything
 * else, one number serves all features. Because the field is written before the callback runs,
 * code that reads AICreditsManager.credits inside the callback already sees the new value.
 */
package com.github.ai

import com.github.cyvirel.utils.utilities.LogUtils
import com.github.ai.model.Credits
import com.github.ai.model.CreditsV2Response
import com.github.ai.model.FeatureCredits
import com.github.ai.util.AIClientUtil
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Stores parsed credits in AICreditsManager.credits and passes them on. A non-2xx status, an empty
 * or malformed body or a network failure passes the cached credits unchanged.
 */
class RemainingCreditsCallback(val callback: (Credits) -> Unit) : Callback<ResponseBody?> {
    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
        LogUtils.d(
            "AICreditsManager",
            "getRemainingCredits onResponse: code=${response.raw().code}, isSuccessful=${response.raw().isSuccessful}"
        )
        if (!response.raw().isSuccessful) {
            LogUtils.e(
                "AICreditsManager",
                "getRemainingCredits failed: ${response.raw().code} ${response.raw().message}"
            )
            // The cached credits are passed on unchanged and the field is not overwritten, so a
            // failed refresh keeps the last known values.
            callback.invoke(AICreditsManager.credits)
            return
        }
        // A null body skips this block, and the elvis branch below reports the cached credits;
        // each return inside the block leaves onResponse entirely.
        response.body()?.let { body ->
            val json = try {
                JSONObject(AIClientUtil.readBody(body))
            } catch (e: JSONException) {
                LogUtils.e("AICreditsManager", "getRemainingCredits parse error: ${e.localizedMessage}")
                callback.invoke(AICreditsManager.credits)
                return
            }
            // optString returns an empty string when the key is absent, so a response without
            // creditMode takes the flat branch.
            val creditMode = json.optString("creditMode")

            // Feature-based responses carry per-feature credits;
            // otherwise a single flat count applies to every feature.
            AICreditsManager.credits = if (creditMode == "feature_based") {
                val creditsV2 = CreditsV2Response(
                    creditMode = json.optString("creditMode"),
                    nextResetDate = json.optString("nextResetDate").takeIf { it.isNotBlank() },
                    features = buildMap {
                        // Each entry of features whose value is a JSON object becomes a
                        // FeatureCredits keyed by its name. Entries holding anything else are
                        // skipped, and absent counts read as 0 through optInt.
                        val featuresJson = json.optJSONObject("features")
                        if (featuresJson != null) {
                            val keys = featuresJson.keys()
                            while (keys?.hasNext() == true) {
                                val key = keys.next()
                                val featureJson = featuresJson.optJSONObject(key) ?: continue
                                // remaining stays null when its key is absent, so a missing value
                                // stays distinct from an explicit 0.
                                put(
                                    key,
                                    FeatureCredits(
                                        renewable = featureJson.optInt("renewable"),
                                        purchased = featureJson.optInt("purchased"),
                                        bonus = featureJson.optInt("bonus"),
                                        total = featureJson.optInt("total"),
                                        remaining = featureJson.optInt("remaining")
                                            .takeIf { featureJson.has("remaining") },
                                    )
                                )
                            }
                        }
                    },
                    activeSelnodexSubscriptionIds = buildList {
                        val ids = json.optJSONArray("activeSelnodexSubscriptionIds")
                        if (ids != null) {
                            for (i in 0 until ids.length()) {
                                // Blank or missing array entries are dropped, so the array "a",
                                // "", "b" yields the list a, b.
                                ids.optString(i).takeIf { it.isNotBlank() }?.let { add(it) }
                            }
                        }
                    },
                )
                creditsV2.toCredits()
            } else {
                // remaining wins over total when both are present: remaining 5 with total 20 gives
                // 5 for every feature, total 20 alone gives 20, and neither key gives 0.
                val total = if (json.has("remaining")) {
                    json.optInt("remaining")
                } else {
                    json.optInt("total")
                }
                Credits(
                    chat = total,
                    image = total,
                    video = total,
                    music = total,
                    total = total,
                    creditMode = creditMode,
                )
            }
            LogUtils.d(
                "AICreditsManager",
                "getRemainingCredits success: chat=${AICreditsManager.credits.chat}, image=${AICreditsManager.credits.image}, video=${AICreditsManager.credits.video}, suno=${AICreditsManager.credits.music}, whatsapp=${AICreditsManager.credits.whatsapp}"
            )
            callback.invoke(AICreditsManager.credits)
        } ?: run {
            LogUtils.w(
                "AICreditsManager",
                "getRemainingCredits: empty response body, using cached credits"
            )
            callback.invoke(AICreditsManager.credits)
        }
    }

    override fun onFailure(call: Call<ResponseBody?>, throwable: Throwable) {
        LogUtils.e(
            "AICreditsManager",
            "getRemainingCredits onFailure: ${throwable.localizedMessage}"
        )
        callback.invoke(AICreditsManager.credits)
    }
}
