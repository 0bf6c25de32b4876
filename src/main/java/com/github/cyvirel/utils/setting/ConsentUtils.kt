package com.github.cyvirel.utils.setting

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.cyvirel.utils.utilities.HandlerUtils
import com.github.cyvirel.utils.utilities.ModuleCallback
import com.github.evvelia.ContextShare
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentDebugSettings.DebugGeography
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Utility class for handling user consent using Google's UMP (User Messaging Platform) SDK
 */
object ConsentUtils {
    /**
     * Main-thread handler the consent flow posts its timeout on.
     */
    @JvmField
    val lazyHolder: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    /**
     * Check if ads can be requested
     * @return true if consent has been obtained or not needed
     */
    fun canRequestAds(): Boolean {
        // Reads the flag written by saveConsentState; false until an update has succeeded once.
        return LocalDatabase.get(
            key = "is_can_request_ads",
            defaultValue = DefaultValue.BooleanDefault(false),
            preferenceType = PreferenceType.Config.config
        )
    }

    /**
     * Show consent UI.
     *
     * @param shouldCheck if true, a failure is reported as the consent form being
     *                    unavailable for the current user
     * @param callback receives the ConsentShowResult
     */
    @JvmStatic
    @JvmOverloads
    fun showConsentForm(
        shouldCheck: Boolean = false,
        callback: (ConsentShowResult) -> Unit = {}
    ) {
        // The form is loaded and shown on the activity that ContextShare supplies as this.
        ContextShare.runWithActivity {
            // If loading succeeds but consentForm is null, nothing is shown and callback is never
            // invoked.
            UserMessagingPlatform.loadConsentForm(
                this, { consentForm: ConsentForm? ->
                    consentForm?.show(
                        this
                    ) { formError: FormError? ->
                        if (formError != null) {
                            // Consent gathering failed.
                            if (shouldCheck) {
                                // With shouldCheck the SDK error detail is replaced by a fixed
                                // message, for show and load failures alike.
                                callback(
                                    ConsentShowResult.Error(
                                        "Consent form unavailable for current user"
                                    )
                                )
                            } else {
                                callback(
                                    ConsentShowResult.Error(
                                        buildString {
                                            // Error text is "code:message", e.g. code 2 with
                                            // message "x" gives "2:x".
                                            append(formError.errorCode)
                                            append(":")
                                            append(formError.message)
                                        }
                                    )
                                )
                            }
                        } else {
                            callback(ConsentShowResult.Success.instance)
                        }
                    }
                }, { loadError: FormError? ->
                    // Consent gathering failed.
                    if (shouldCheck) {
                        callback(
                            ConsentShowResult.Error("Consent form unavailable for current user")
                        )
                    } else {
                        callback(
                            ConsentShowResult.Error(
                                buildString {
                                    // loadError may be null here; append then writes the text
                                    // "null", giving "null:null".
                                    append(loadError?.errorCode)
                                    append(":")
                                    append(loadError?.message)
                                }
                            )
                        )
                    }
                })
        }
    }

    /**
     * The call form of the main activity and the settings dialog: the first argument is the
     * defaults mask of the compiled call and leaves shouldCheck at its default; a null callback
     * ignores the result.
     */
    @JvmStatic
    fun showConsentForm(defaultsMask: Int, callback: ((ConsentShowResult) -> Unit)?) =
        showConsentForm(shouldCheck = false, callback = callback ?: {})

    /**
     * Shows the UMP privacy options form from the fragment's activity (consent can be changed
     * there); [callback] gets Success, or Error when the form is not required or cannot be shown.
     */
    @JvmStatic
    fun showPrivacyOptionsForm(fragment: Fragment, callback: (ConsentShowResult) -> Unit) {
        val activity = fragment.activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            callback(ConsentShowResult.Error("No activity to show the privacy options form"))
            return
        }
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError: FormError? ->
            if (formError != null) {
                callback(ConsentShowResult.Error("${formError.errorCode}:${formError.message}"))
            } else {
                callback(ConsentShowResult.Success.instance)
            }
        }
    }

    /**
     * Requests a consent information update and reports the result to [callback].
     */
    @JvmStatic
    fun requestConsentInfo(activity: Activity, callback: (ConsentCheckResult) -> Unit) {
        // Parameters are rebuilt per request, so the debug check follows the current context.
        val params = createRequestParameters()
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        // Only the success path persists state, so an error leaves previously saved flags
        // unchanged.
        consentInformation.requestConsentInfoUpdate(
            activity, params,
            {
                val isRequired =
                    consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
                val canRequestAds = consentInformation.canRequestAds()
                val isPrivacyOptionsRequired =
                    consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                // State is saved before callback, so canRequestAds() already returns the new value
                // inside callback.
                saveConsentState(
                    isRequired = isRequired,
                    canRequestAds = canRequestAds,
                    isPrivacyOptionsRequired = isPrivacyOptionsRequired
                )
                callback(
                    ConsentCheckResult.Success(
                        isRequired = isRequired,
                        canRequestAds = canRequestAds,
                        isPrivacyOptionsRequired = isPrivacyOptionsRequired
                    )
                )
            },
            { error ->
                callback(ConsentCheckResult.Error(errorMessage = error.message))
            }
        )
    }

    /**
     * In debuggable builds the device is treated as located in the EEA, so consent is required
     * while testing.
     */
    @JvmStatic
    fun createRequestParameters(): ConsentRequestParameters {
        val context = ContextShare.getCurrentContext()
        val builder = ConsentRequestParameters.Builder()

        // Add debug settings only for debug builds
        if (HandlerUtils.isDebuggable(context)) {
            val debugGeography: Int = DebugGeography.DEBUG_GEOGRAPHY_EEA
            val debugSettings = ConsentDebugSettings.Builder(context)
                .setDebugGeography(debugGeography)
                .build()
            builder.setConsentDebugSettings(
                debugSettings
            )
        }
        return builder.build()
    }

    @JvmStatic
    fun saveConsentState(
        isRequired: Boolean,
        canRequestAds: Boolean,
        isPrivacyOptionsRequired: Boolean
    ) {
        // Each successful update resets consent_timed_out to false.
        LocalDatabase.putConfig(false, "consent_timed_out")
        LocalDatabase.putConfig(isRequired, "is_required_consent")
        LocalDatabase.putConfig(canRequestAds, "is_can_request_ads")
        LocalDatabase.putConfig(isPrivacyOptionsRequired, "is_privacy_options_required")
        // Runs after all four values are written, so the applovin_privacy_sync callback reads the
        // new state.
        ModuleCallback.invokeModuleCallback("applovin_privacy_sync")
    }

    /**
     * Built on first access; the consent_check callback refreshes consent info and ignores the
     * result, relying on saveConsentState.
     */
    val checkConsent by lazy {
        ModuleCallback.create("consent_check") {
            ContextShare.runWithActivity {
                requestConsentInfo(this) {}
            }
        }
    }
}
