/*
 * Singleton wrapper around the Adjust SDK: init2 configures and starts it, then trackEvent and
 * setPushToken forward calls to it. The shared config field doubles as the initialised flag, so
 * trackEvent drops events until init2 has built a config. Each call to init2 registers another
 * AdjustLifecycleCallbacks instance on the Application.
 */
package com.github.cyvirel.adjust

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.github.cyvirel.utils.adjust.ImpressionBridge
import com.github.cyvirel.utils.service.FirebaseTokenManager
import java.util.HashMap

object AdjustManager {
    /**
     * Set only by init2, before Adjust.initSdk runs; it stays null if building the AdjustConfig
     * throws, which keeps trackEvent disabled.
     */
    var config : AdjustConfig? = null
    @Suppress("DEPRECATION")
    fun init2(application: Application, ids: HashMap<Int, String>, onComplete: () -> Any?) {
        // An empty map leaves the existing impressions untouched; a non-empty one replaces their
        // whole contents.
        if (ids.isNotEmpty()) {
            ImpressionBridge.impressions.clear()
            ImpressionBridge.impressions.putAll(ids)
        }
        try {
            // Debuggable builds report to the sandbox environment, release builds to production.
            val isDebug = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            val environment = if (isDebug) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
            val allowedUrls = arrayListOf("adjust.net.in", "adjust.com")
            config = AdjustConfig(application, "YOUR_ADJUST_APP_TOKEN", environment).apply {
                this.setLogLevel(LogLevel.VERBOSE);
                this.setOnAttributionChangedListener(null);
                this.setUrlStrategy(allowedUrls, true, false)
                this.enableSendingInBackground();
            }
            // Token sync failures are logged and swallowed so the SDK still starts;
            // IllegalStateException is caught separately because it signals that Firebase was not
            // initialised first.
            try {
                FirebaseTokenManager.syncMessageToken { token -> setPushToken(token, application) }
            } catch (e: IllegalStateException) {
                Log.e("ADH_Adjust","FirebaseApp.initializeApp must be called before initializing Adjust for uninstall measurement.", e)
            } catch (e: Exception) {
                Log.e("ADH_Adjust","Unexpected error while syncing Firebase token.", e)
            }
            // Starts the SDK only after the config is complete and the token sync has been
            // requested.
            Adjust.initSdk(config)
            // Forwards each activity resume and pause to Adjust through AdjustLifecycleCallbacks.
            application.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks());
            // onComplete is passed to AdIdReadListener together with the application; any
            // exception in this block reaches the catch below, which invokes onComplete directly
            // so the failure path still completes.
            Adjust.getAdid(AdIdReadListener(application, onComplete))
        } catch (e: Exception) {
            Log.e("ADH_Adjust", "Error initializing Adjust SDK", e)
            onComplete.invoke()
        }
    }

    /**
     * JvmStatic lets Java callers invoke AdjustManager.trackEvent without going through INSTANCE.
     */
    @JvmStatic
    fun trackEvent(eventId: String) {
        // 1. Safety Check: Ensure SDK is ready
        if (config == null) {
            Log.e("ADH_Adjust", "Adjust SDK is not initialized. Please call init() first.")
            return
        }

        // 2. Token Validation: Prevent sending empty tokens to the server
        if (eventId.isBlank()) {
            return
        }

        Log.i("ADH_Adjust", "------------------------")
        Log.i("ADH_Adjust", "Sending event to Adjust...")
        // Uses the SDK's own AdjustEvent class, not this package's data class, so no revenue,
        // currency or order id is sent.
        val adjustEvent = com.adjust.sdk.AdjustEvent(eventId)
        Log.i("ADH_Adjust", "Tracking eventId: $eventId")

        Adjust.trackEvent(adjustEvent);
        Log.i("ADH_Adjust", "Sent event to Adjust.")
    }

    /**
     * Null or blank tokens are rejected before the SDK call; context.applicationContext is passed
     * so the SDK gets the application context even when an Activity is supplied.
     */
    fun setPushToken(token: String?, context: Context) {
        if (token.isNullOrBlank()) {
            Log.e("ADH_Adjust", "Push token is null or blank. Skipping Adjust.setPushToken.")
            return
        }
        Adjust.setPushToken(token, context.applicationContext)
        Log.d("ADH_Adjust", "Adjust push token updated.")
    }

    /**
     * Only resume and pause are forwarded; the remaining callbacks are empty because the interface
     * requires them.
     */
    class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }
}
