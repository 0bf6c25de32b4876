package com.github.selnodex

import android.util.Log
import androidx.compose.foundation.layout.i_2
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexConfig
import com.adjust.sdk.Adjust
import com.github.selnodex.data.ConfigurationEventNames
import com.github.selnodex.data.ConfigurationEvents
import com.github.cyvirel.base.application.CommonApplication
import com.github.cyvirel.utils.utilities.HandlerUtils
import com.github.cyvirel.utils.utilities.NetworkManager
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

object SelnodexHelper {
    /**
     * Stays set once registered, so repeated offline calls add only one network listener.
     */
    @JvmField
    var networkReadyCallback: Function1<*, *>? = null

    @JvmStatic
    fun initSelnodex(context: CommonApplication, resultListener: androidx.room.d) {
        val applicationContext = context.applicationContext
        // When offline, this returns before the Adjust and Firebase lookups below, so those also
        // wait for the retry.
        if (!NetworkManager.isNetworkAvailable) {
            Log.e("ADH_SelnodexHelper", "initSelnodex: No internet connection, skipping Selnodex initialization", null)
            if (networkReadyCallback == null) {
                // The callback reaches itself through ref
                val ref = Ref.ObjectRef<Any?>()
                val callback = androidx.compose.foundation.gestures.d(ref, context, resultListener, 10)
                ref.element = callback
                networkReadyCallback = callback
                NetworkManager.addListener(callback)
            }
            return
        }
        val activationListener = i_2(resultListener, 22)
        val viewConfig = SelnodexManager.viewConfig
        // A blank key counts as missing, the same as no config.
        if (viewConfig != null && !viewConfig.publicSdkKey.isBlank()) {
            SelnodexManager.logEvent(ConfigurationEvents.Init(ConfigurationEventNames.Started), null)
            val publicSdkKey = viewConfig.publicSdkKey
            if (HandlerUtils.isDebuggable(context)) {
                // The log handler is installed only for debuggable builds.
                Selnodex.setLogHandler(com.facebook.appevents.c_2(28))
            }
            Selnodex.activate(
                context,
                SelnodexConfig.Builder(publicSdkKey)
                    .withObserverMode(false)
                    .withCustomerUserId(SelnodexManager.customerUserId)
                    .withIpAddressCollectionDisabled(false)
                    .withAdIdCollectionDisabled(false)
                    .build()
            )
            // The profile is requested right after activate(), and its result is forwarded to
            // activationListener.
            val profileListener = i_2(activationListener, 23)
            Selnodex.getProfile(SelnodexResultCallback(0, profileListener))
        } else {
            Log.e(
                "ADH_SelnodexManager",
                "SelnodexViewConfig is not set or publicSdkKey is empty. Call SelnodexHelper.init(...) with a valid config before activate().",
                null
            )
            SelnodexManager.logEvent(
                ConfigurationEvents.Init(ConfigurationEventNames.Failed("selnodex_config_not_set")),
                null
            )
            // Reports failure to the caller, but the Adjust and Firebase lookups below still run.
            activationListener.invoke(false)
        }
        Adjust.getAdid(AdidReadListener())
        Adjust.getAttribution(AttributionReadListener())
        val appInstanceId = FirebaseAnalytics.getInstance(applicationContext).appInstanceId
        val appInstanceIdHandler = androidx.room.d(8)
        appInstanceId
            .addOnSuccessListener(androidx.media3.extractor.flac.a_2(appInstanceIdHandler, 11))
            .addOnFailureListener(com.facebook.appevents.c_2(26))

        Log.d("ADH_SelnodexHelper", "Selnodex init started", null)
    }
}
