/*
 * Sets up the AppLovin SDK with a MAX mediation configuration whose SDK key comes from remote
 * config. Each init call first stores the extra parameters that the setExtraParameters extension
 * hands to rewarded ads. If setup has not finished, the call then applies privacy settings and
 * launches SDK initialization on the main dispatcher. It also registers the Adjust callback and,
 * in debuggable builds, the debugger callback.
 */
package com.github.cyvirel.applovin

import android.content.Context
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.github.cyvirel.base.main.CommonMainActivity
import com.github.cyvirel.utils.adjust.AdjustCallback
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.debug.AdsDebugConfig
import com.github.cyvirel.utils.utilities.HandlerUtils
import com.github.cyvirel.utils.utilities.ModuleCallback
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppLovinManager(
    activity: CommonMainActivity
) {

    @JvmField
    val context: Context = activity
    private var initialized = false

    fun init(callback: () -> Unit, extraParams: Map<String, Any?>) {
        AppLovinExtraParams.extraParams = extraParams

        // initialized flips only inside the SDK completion callback. Calls made while
        // initialization is still running pass this check, start it again and register their
        // callbacks again.
        if (initialized) return

        val initConfig = AppLovinSdkInitializationConfiguration
            .builder(
                RemoteConfigUtils
                    .getInstance()
                    .getString("app_applovin_sdk_key")
            )
            .setMediationProvider(AppLovinMediationProvider.MAX)

        AppLovinPrivacySync.applyPrivacySettings()

        CoroutineScope(Dispatchers.Main).launch {
            // Registers this device as a test device in debug builds
            if (HandlerUtils.isDebuggable(context) && !AdsDebugConfig.isAdsRealIdTesting()) {
                // The advertising id is read on the IO dispatcher. Any failure yields null, and
                // the device is then not registered as a test device.
                val currentGaid = withContext(Dispatchers.IO) {
                    try {
                        AdvertisingIdClient.getAdvertisingIdInfo(context).id
                    } catch (_: Exception) {
                        null
                    }
                }
                if (currentGaid != null) {
                    initConfig.setTestDeviceAdvertisingIds(listOf(currentGaid))
                }
            }

            AppLovinSdk.getInstance(context).initialize(initConfig.build()) {
                // callback fires only from this completion block; a later init that returns early
                // at the initialized check never invokes it.
                initialized = true
                callback()
            }
        }

        AdjustCallback.callbacks.add { adjustAttribution ->
            AppLovinManagerCallback(this, 0).invoke(adjustAttribution)
        }

        if (HandlerUtils.isDebuggable(context)) {
            ModuleCallback.callbacks.put("applovin_debugger_open") { extraData ->
                AppLovinSdk.getInstance(context).showMediationDebugger()
            }
        }
    }

    companion object

}
