/*
 * Base Application whose onCreate sets up process-wide singletons in a fixed order: debug overlay,
 * WebView directory suffix, context sharing, network monitoring, app type and messaging. It then
 * starts remote config, Adjust and the subclass's init manager. Subclasses supply the init manager
 * and the ad type. The init manager is built lazily and first touched when onCreate assigns
 * commonApplication. Remote config only starts when the init manager provides a config map and no
 * fetch has completed yet.
 */
package com.github.cyvirel.base.application

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.webkit.WebView
import com.github.cyvirel.adjust.AdjustFirebaseMessagingService
import com.github.cyvirel.base.splash.SplashInitProgress
import com.github.cyvirel.base.splash.SplashTaskInitStatus
import com.github.cyvirel.base.utils.AppTypeManager
import com.github.cyvirel.utils.configs.RemoteConfigApp
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.debug.DebugOverlayInitCallback
import com.github.cyvirel.utils.debug.DebugOverlayManager
import com.github.cyvirel.utils.debug.SdkInitDebugTracker
import com.github.cyvirel.utils.debug.SdkInitKey
import com.github.cyvirel.utils.service.FirebaseTokenManager
import com.github.cyvirel.utils.service.MessagingServiceRegistry
import com.github.cyvirel.utils.utilities.HandlerUtils
import com.github.cyvirel.utils.utilities.NetworkInitCallback
import com.github.cyvirel.utils.utilities.NetworkManager
import com.github.evvelia.ContextShare
import com.github.evvelia.ContextShareLifecycleCallbacks
import com.bridatro.maps.gpslocation.apps.RadarApplicationInitManager
import kotlin.text.removePrefix

abstract class CommonApplication : Application() {
    /**
     * Invoked once, through the lazy initManager.
     */
    abstract fun createInitManager(): RadarApplicationInitManager
    /**
     * Its result is stored in AppTypeManager.appType during onCreate.
     */
    abstract fun createAdsType(): AppType.Ads

    /**
     * Lazy, so the subclass factory runs on first access inside onCreate rather than during
     * construction.
     */
    val initManager by lazy {
        createInitManager()
    }

    override fun onCreate() {
        super.onCreate()

        // Register the debug overlay once in debug builds
        if (HandlerUtils.isDebugOrPreRelease(this) && HandlerUtils.isDebugOrPreRelease(this) && !DebugOverlayManager.isInitialized) {
            // The flag lives outside this instance and is set before registering, so the overlay
            // callback is registered at most once per process.
            DebugOverlayManager.isInitialized = true
            registerActivityLifecycleCallbacks(DebugOverlayInitCallback())
        }

        // Each process that uses WebView needs its own data directory suffix. API 28+.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            try {
                val processName = applicationInfo.processName
                // With package "com.example.app", the process "com.example.app:remote:x" gives
                // "remote_x", the main process gives "main", and "com.example.app:" gives "alt".
                val suffix = if (processName == packageName) "main"
                    else processName.removePrefix(packageName + ":").replace(':', '_').ifEmpty { "alt" }
                WebView.setDataDirectorySuffix(suffix)
            } catch (_: Exception) {}
        }

        // ContextShare registration
        registerActivityLifecycleCallbacks(ContextShareLifecycleCallbacks())
        // Must be set before the network block below, which reads ContextShare.appContext.
        ContextShare.appContext = applicationContext

        // NetworkManager registration
        if (NetworkManager.connectivityManager == null || NetworkManager.networkCallback == null) {
            val manager = ContextShare.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (manager != null) {
                NetworkManager.connectivityManager = manager
                val callback = NetworkInitCallback()
                NetworkManager.networkCallback = callback
                try {
                    manager.registerDefaultNetworkCallback(callback)
                } catch (e: Exception) {
                    // On failure only the callback is cleared; connectivityManager stays set, so
                    // the outer check still passes on a later run.
                    NetworkManager.networkCallback = null
                }
                // Posting one state update gives an initial network state without waiting for the
                // first callback.
                NetworkManager.handler.post { NetworkManager.updateState(manager) }
            }
        }

        // AppTypeManager registration
        AppTypeManager.appType = createAdsType()

        // FirebaseTokenManager registration
        MessagingServiceRegistry.add(AdjustFirebaseMessagingService())
        // Token request state and callback are reset on every application start.
        FirebaseTokenManager.setTokenRequested(false)
        FirebaseTokenManager.setTokenCallback(null)

        initManager.commonApplication = this

        val configMap = initManager.configMap

        if (configMap != null) {
            val remoteConfig = RemoteConfigUtils.getInstance()
            if (!remoteConfig.isFetchCompleted) {
                // The Started status is reported only the first time initialization begins.
                if (!remoteConfig.isInitStarted) {
                    ApplicationInitManager.reportRemoteConfigStatus(
                        this,
                        SplashTaskInitStatus.Started
                    )
                    SplashInitProgress.animateTo(30, 80L)
                }
                RemoteConfigApp.instance = RemoteConfigApp(this, configMap)
                // Reads the RemoteConfigApp instance assigned on the line above.
                RemoteConfigUtils.getInstance().init(RemoteConfigApp.instance?.application, null)
                remoteConfig.init(this, StartRemoteConfigAtLaunchCallback(initManager, this))
            }
        }

        // Adjust initialization
        initManager.startAdjust(this)

        SdkInitDebugTracker.markRunning(SdkInitKey.SELNODEX)
        // An exception from onApplicationCreated is caught and recorded as failed, so onCreate
        // still completes.
        try {
            initManager.onApplicationCreated(this)
            SdkInitDebugTracker.markCompleted(SdkInitKey.SELNODEX)
        } catch (e: Exception) {
            SdkInitDebugTracker.markFailed(SdkInitKey.SELNODEX)
        }
    }

    companion object {
        private const val initFlag = 0
    }
}
