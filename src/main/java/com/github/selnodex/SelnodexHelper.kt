/*
 * Starts the Selnodex SDK and shows its paywalls. init stores the view configuration in
 * SelnodexManager, registers the paywall launcher and preloader on the bridge objects, then calls
 * initSelnodex, which reads that configuration, so it must be set before any activation. When
 * offline, initSelnodex registers a single NetworkManager listener that retries once the network
 * reports connected; when online, it activates the SDK, fetches the profile and forwards Adjust
 * and Firebase identifiers. Every paywall shown here goes through showConfiguredPaywall, which
 * refuses premium users, a disabled paywall_enable flag or a missing dialog, and then reports
 * PaywallClosed.
 */
package com.github.selnodex

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.foundation.layout.i_2
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexConfig
import com.adjust.sdk.Adjust
import com.github.selnodex.data.ConfigurationEventNames
import com.github.selnodex.data.ConfigurationEvents
import com.github.selnodex.data.OnboardingPaywallConfiguration
import com.github.selnodex.data.PaywallEntryPoint
import com.github.selnodex.data.SelnodexEvent
import com.github.selnodex.data.SelnodexViewConfig
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.initialize.InitializeBridgeSelnodex
import com.github.cyvirel.utils.initialize.OnboardingBridgePaywall
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import android.app.Application
import com.github.cyvirel.utils.utilities.HandlerUtils
import com.github.cyvirel.utils.utilities.NetworkManager
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

object SelnodexHelper {
    /**
     * Set while an offline retry listener is registered. A second offline call sees it set and
     * registers nothing, so only the first waiting call's context and resultListener are retried.
     */
    @JvmField
    var networkReadyCallback: Function1<*, *>? = null

    @JvmStatic
    fun initSelnodex(context: Application, resultListener: (Boolean) -> Unit) {
        val applicationContext = context.applicationContext
        // The offline path returns without calling resultListener; the caller hears back only
        // after the retry runs online.
        if (!NetworkManager.isNetworkAvailable) {
            Log.e("ADH_SelnodexHelper", "initSelnodex: No internet connection, skipping Selnodex initialization", null)
            if (networkReadyCallback == null) {
                // The callback reaches itself through ref
                val ref = Ref.ObjectRef<Any?>()
                // The first online report unregisters the listener and runs the start again.
                val callback: (Boolean) -> Unit = { connected ->
                    if (connected) {
                        @Suppress("UNCHECKED_CAST")
                        NetworkManager.listeners.remove(ref.element as (Boolean) -> Unit)
                        // Cleared before the retry so that, if the network is gone again by then,
                        // the retry can register a fresh listener; a report of false leaves the
                        // listener in place.
                        networkReadyCallback = null
                        initSelnodex(context, resultListener)
                    }
                }
                // Filled after the lambda is built but before it is registered, so the lambda
                // finds itself in ref when it first runs.
                ref.element = callback
                networkReadyCallback = callback
                NetworkManager.addListener(callback)
            }
            return
        }
        // Built from resultListener; the missing-config branch calls it with false, and the online
        // path passes it on to the profile request.
        val activationListener = i_2(resultListener, 22)
        val viewConfig = SelnodexManager.viewConfig
        // A null configuration and a blank key (empty or whitespace only) both lead to the refusal
        // branch.
        if (viewConfig != null && !viewConfig.publicSdkKey.isBlank()) {
            SelnodexManager.logEvent(ConfigurationEvents.Init(ConfigurationEventNames.Started), null)
            val publicSdkKey = viewConfig.publicSdkKey
            // The log handler is installed only for debuggable builds.
            if (HandlerUtils.isDebuggable(context)) {
                Selnodex.setLogHandler(com.facebook.appevents.c_2(28))
            }
            // Activated with observer mode off, the customer user id from SelnodexManager, and IP
            // and advertising-id collection left on.
            Selnodex.activate(
                context,
                SelnodexConfig.Builder(publicSdkKey)
                    .withObserverMode(false)
                    .withCustomerUserId(SelnodexManager.customerUserId)
                    .withIpAddressCollectionDisabled(false)
                    .withAdIdCollectionDisabled(false)
                    .build()
            )
            val profileListener = i_2(activationListener, 23)
            // The profile is requested right after activation, and its result goes to
            // SelnodexResultCallback with code 0.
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
            activationListener.invoke(false)
        }
        // These lookups run on both branches, so they happen even when activation was refused for
        // a missing key, as long as the network was available.
        Adjust.getAdid(AdidReadListener())
        Adjust.getAttribution(AttributionReadListener())
        val appInstanceId = FirebaseAnalytics.getInstance(applicationContext).appInstanceId
        appInstanceId
            .addOnSuccessListener { token: String? ->
                // A null token is still logged but is never sent to Selnodex.
                Log.d("ADH_SelnodexHelper", "Firebase app instance ID: $token", null)
                if (token != null) {
                    // The token is sent under the key firebase_app_instance_id.
                    Selnodex.setIntegrationIdentifier("firebase_app_instance_id", token, com.facebook.appevents.c_2(25))
                }
            }
            .addOnFailureListener(com.facebook.appevents.c_2(26))

        // Logged on both branches, including the one where activation was refused.
        Log.d("ADH_SelnodexHelper", "Selnodex init started", null)
    }

    /**
     * The start the app's init manager runs: sets the view configuration (its key, onboarding paywall
     * and access level), hands the onboarding and splash paywall to [OnboardingBridgePaywall] and its
     * preloader to [InitializeBridgeSelnodex], then starts the SDK with [initSelnodex].
     */
    @JvmStatic
    fun init(context: Application, viewConfig: SelnodexViewConfig, resultListener: (Boolean) -> Unit) {
        // Stored first because initSelnodex reads it from SelnodexManager; the lambdas below
        // capture the viewConfig argument instead, so a later change to SelnodexManager.viewConfig
        // does not reach them.
        SelnodexManager.viewConfig = viewConfig
        // The launcher ignores its first argument.
        OnboardingBridgePaywall.paywallLauncher = { _, entryPoint, onClosed ->
            showOnboardingPaywall(viewConfig, entryPoint, onClosed)
        }
        InitializeBridgeSelnodex.onboardingPaywallPreloader = { onPreloaded ->
            preloadOnboardingPaywall(viewConfig, onPreloaded)
        }
        initSelnodex(context, resultListener)
    }

    /**
     * Opens the premium paywall from an app screen (the toolbar PRO icon, through the main activity's
     * openPremiumScreen): the configured placement with a fresh copy of its custom dialog. The listener
     * gets the paywall's events and always a final one.
     */
    @JvmStatic
    @JvmOverloads
    fun openPremiumScreen(source: String, listener: ((SelnodexEvent) -> Unit)? = null) {
        Log.d("ADH_SelnodexHelper", "openPremiumScreen: $source", null)
        // Both configuration kinds show only their primary placement, with the Toolbar entry
        // point; the discount placement is never offered here, and without a configuration the
        // listener gets PaywallClosed at once.
        when (val configuration = SelnodexManager.viewConfig?.onboardingPaywallConfiguration) {
            is OnboardingPaywallConfiguration.DefaultPaywall -> showConfiguredPaywall(
                configuration.placementId, PaywallEntryPoint.Toolbar, configuration.customDialog
            ) { listener?.invoke(it) }
            is OnboardingPaywallConfiguration.DiscountPaywall -> showConfiguredPaywall(
                configuration.placementId, PaywallEntryPoint.Toolbar, configuration.customDialog
            ) { listener?.invoke(it) }
            null -> listener?.invoke(SelnodexEvent.PaywallClosed)
        }
    }

    /**
     * The onboarding/splash paywall launcher: the configured paywall, posted 200 ms later on the main
     * looper; a discount configuration offers its discount paywall when the first one is closed without
     * a purchase. [onDismissed] runs once, when the paywall flow ends.
     */
    internal fun showOnboardingPaywall(
        viewConfig: SelnodexViewConfig,
        entryPoint: OnboardingBridgePaywall.PaywallEntryPoint,
        onDismissed: () -> Unit,
    ) {
        val paywallEntryPoint = when (entryPoint) {
            OnboardingBridgePaywall.PaywallEntryPoint.ONBOARDING -> PaywallEntryPoint.AfterOnboarding
            OnboardingBridgePaywall.PaywallEntryPoint.SPLASH -> PaywallEntryPoint.AfterSplash
        }
        // Guards onDismissed so it runs once even if several ending events arrive; for example,
        // PurchaseSuccessful followed by PaywallClosed calls it only for the first.
        var ended = false
        val endOnce = { if (!ended) { ended = true; onDismissed() } }
        // The configuration is read when the post runs, 200 ms later, on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            when (val configuration = viewConfig.onboardingPaywallConfiguration) {
                is OnboardingPaywallConfiguration.DefaultPaywall -> showConfiguredPaywall(
                    configuration.placementId, paywallEntryPoint, configuration.customDialog
                ) { event -> if (event.endsPaywall()) endOnce() }
                is OnboardingPaywallConfiguration.DiscountPaywall -> showConfiguredPaywall(
                    configuration.placementId, paywallEntryPoint, configuration.customDialog
                ) { event ->
                    if (event is SelnodexEvent.PaywallClosed) {
                        // Any PaywallClosed from the first paywall leads here, including a refusal
                        // by showConfiguredPaywall; if the discount paywall is refused too, it
                        // reports PaywallClosed and the flow ends.
                        showConfiguredPaywall(
                            configuration.discountPlacementId,
                            PaywallEntryPoint.DiscountOnboarding,
                            configuration.discountDialog,
                        ) { discountEvent -> if (discountEvent.endsPaywall()) endOnce() }
                    } else if (event.endsPaywall()) {
                        // A purchase or restore on the first paywall ends the flow without
                        // offering the discount.
                        endOnce()
                    }
                }
            }
        }, 200L)
    }

    /** Loads the onboarding placement (and its discount placement), then runs [onPreloaded] on the main thread. */
    internal fun preloadOnboardingPaywall(viewConfig: SelnodexViewConfig, onPreloaded: () -> Unit) {
        // Posts onPreloaded to the main looper, whichever thread the fetch calls back on; the
        // trailing Unit gives the lambda a () -> Unit type.
        val done = { Handler(Looper.getMainLooper()).post { onPreloaded() }; Unit }
        // For a discount configuration, the two fetches run one after the other, so onPreloaded
        // waits for both. The callbacks ignore their argument, so it runs whenever
        // fetchViewConfiguration calls back, whatever it reports.
        when (val configuration = viewConfig.onboardingPaywallConfiguration) {
            is OnboardingPaywallConfiguration.DefaultPaywall ->
                SelnodexManager.fetchViewConfiguration(configuration.placementId) { done() }
            is OnboardingPaywallConfiguration.DiscountPaywall ->
                SelnodexManager.fetchViewConfiguration(configuration.placementId) {
                    SelnodexManager.fetchViewConfiguration(configuration.discountPlacementId) { done() }
                }
        }
    }

    /**
     * Shows a copy of [customDialog] for [placementId] unless the user is premium or remote config turns
     * the paywall off (paywall_enable); a refused show reports PaywallClosed.
     */
    private fun showConfiguredPaywall(
        placementId: String,
        entryPoint: PaywallEntryPoint,
        customDialog: CommonPaywallDialog?,
        listener: (SelnodexEvent) -> Unit,
    ) {
        // A fresh copy is made for each show; a null copy is one of the refusal cases below.
        val dialog = Paywall.cloneDialog(customDialog)
        if (dialog == null || SubscriptionUtils.isPremium() ||
            !RemoteConfigUtils.getInstance().getBoolean("paywall_enable", false)
        ) {
            Log.e("ADH_SelnodexDialog", "Paywall not shown: premium, disabled or no dialog, placementId=$placementId", null)
            // The refusal is reported synchronously, before this call returns, so the listener
            // runs before any of the caller's code that follows the call.
            listener(SelnodexEvent.PaywallClosed)
            return
        }
        Paywall.showPaywall(placementId, entryPoint, dialog, listener)
    }

    /**
     * Only these three events end the onboarding flow; any other event from a paywall leaves it
     * open.
     */
    private fun SelnodexEvent.endsPaywall(): Boolean =
        this is SelnodexEvent.PaywallClosed || this is SelnodexEvent.PurchaseSuccessful ||
            this is SelnodexEvent.RestoreSuccessful
}
