/*
 * Derives AppLovin's user-consent flag from stored config values and passes it to
 * AppLovinPrivacySettings. Loading this object registers applyPrivacySettings under
 * "applovin_privacy_sync" in ModuleCallback.callbacks, so that callback exists only after
 * something first touches the object.
 */
package com.github.cyvirel.applovin

import android.util.Log
import com.applovin.sdk.AppLovinPrivacySettings
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.cyvirel.utils.utilities.ModuleCallback

object AppLovinPrivacySync {

    private const val TAG = "ADH_AppLovinPrivacySync"

    init {
        ModuleCallback.callbacks["applovin_privacy_sync"] = { applyPrivacySettings() }
    }
    /**
     * The checks run in order: if the consent flow is disabled, consent is true; otherwise a
     * timeout gives false; otherwise consent is true unless it is required and ads cannot be
     * requested. For example, required=true with canRequest=false gives false, while
     * required=false gives true.
     */
    fun applyPrivacySettings() {
        val consentFlowDisabled = LocalDatabase.get("consent_flow_disabled", DefaultValue.BooleanDefault(false), PreferenceType.Config)

        val hasConsent: Boolean
        if (consentFlowDisabled) {
            hasConsent = true
        } else {
            val consentTimedOut = LocalDatabase.get("consent_timed_out", DefaultValue.BooleanDefault(false), PreferenceType.Config)
            if (consentTimedOut!!) {
                hasConsent = false
            } else {
                val isRequired = LocalDatabase.get("is_required_consent", DefaultValue.BooleanDefault(false), PreferenceType.Config)!!
                val canRequestAds = LocalDatabase.get("is_can_request_ads", DefaultValue.BooleanDefault(false), PreferenceType.Config)!!
                hasConsent = !isRequired || canRequestAds
            }
        }

        AppLovinPrivacySettings.setHasUserConsent(hasConsent)

        Log.d(TAG, "privacy applied: hasUserConsent=$hasConsent, doNotSell=false", null)
    }
}
