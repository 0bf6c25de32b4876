package com.bridatro.maps.gpslocation.apps

import android.app.Application
import androidx.lifecycle.lifecycleScope
import com.bridatro.maps.gpslocation.apps.ui.dialogs.AppRateDialog
import com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall.CustomPaywallDialog
import com.bridatro.maps.gpslocation.apps.utils.RemoteUtils
import com.bridatro.maps.gpslocation.apps.utils.RewardedManager
import com.github.cyvirel.adjust.AdjustManager
import com.github.cyvirel.ads.interstitial.CommonMenuClickInit
import com.github.cyvirel.ads.interstitial.IntersLoadConfig
import com.github.cyvirel.ads.utils.AdsLoadTag
import com.github.cyvirel.ads.utils.AdsParallelLoader
import com.github.cyvirel.applovin.AppLovinInters
import com.github.cyvirel.applovin.AppLovinManager
import com.github.cyvirel.applovin.AppLovinRewarded
import com.github.cyvirel.base.application.ApplicationInitManager
import com.github.cyvirel.base.application.CommonApplication
import com.github.cyvirel.base.dialog.rate_dialog.RateListener
import com.github.cyvirel.base.dialog.rate_dialog.RateResult
import com.github.cyvirel.base.main.CommonMainActivity
import com.github.cyvirel.base.main.MainActivityInvoker
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.constants.RemoteConstants
import com.github.cyvirel.utils.initialize.InitializeBridgeSelnodex
import com.github.cyvirel.utils.integration.IntersEvent
import com.github.cyvirel.utils.integration.IntersRunner
import com.github.cyvirel.utils.on_resume.OnResumeController
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.github.evvelia.ContextShare
import com.github.selnodex.SelnodexHelper
import com.github.selnodex.data.OnboardingPaywallConfiguration
import com.github.selnodex.data.SelnodexViewConfig

/**
 * The app's start-up steps on top of [ApplicationInitManager]: its remote config defaults, the paywall
 * SDK and its ads (AppLovin MAX).
 */
class RadarApplicationInitManager : ApplicationInitManager() {
    override val configMap: Map<String, Any>
        get() = RemoteUtils.defaultRemoteConfig

    /**
     * Starts the paywall SDK: the placement the app's paywall dialog shows after onboarding and
     * splash, and the "premium" access level the profile sync reads. Whether billing is ready goes
     * to the splash's adapter when one is set.
     */
    override fun onApplicationCreated(application: CommonApplication) {
        super.onApplicationCreated(application)
        SelnodexHelper.init(
            application,
            SelnodexViewConfig(
                publicSdkKey = "YOUR_SELNODEX_PUBLIC_SDK_KEY",
                onboardingPaywallConfiguration = OnboardingPaywallConfiguration.DefaultPaywall(
                    placementId = "custom_placement",
                    customDialog = CustomPaywallDialog(),
                ),
            ),
        ) { ready -> InitializeBridgeSelnodex.adapter?.invoke(ready) }
    }

    /**
     * The start's Adjust step: the SDK starts (AdjustManager.init2) and the start goes on once its adid is
     * read. No CPM-threshold event ids are configured anywhere in the app, so the impression bridge stays
     * empty (CpmEventHelper then sends no threshold events and no ad revenue).
     */
    override fun runAdjustInit(application: Application?, dispatchLoadSdk: () -> Unit) {
        if (application == null) return dispatchLoadSdk()
        AdjustManager.init2(application, hashMapOf()) { dispatchLoadSdk() }
    }

    /** The splash's AppLovin step: the SDK (key from remote config app_applovin_sdk_key) starts, then [runnable]. */
    override fun runOnMainActivity(activity: CommonMainActivity, runnable: () -> Unit) {
        AppLovinManager(activity).init(runnable, emptyMap())
    }

    /** The splash and onboarding interstitials. */
    override fun loadIntersRunner(activity: CommonMainActivity): IntersRunner? = createIntersRunner(activity)

    override fun createIntersRunner(activity: CommonMainActivity): IntersRunner? =
        AppLovinInters(activity).setLoadConfig(
            IntersLoadConfig(RemoteConstants.APP_APPLOVIN_INTERS_ZONE_ID, RemoteConstants.APP_TUTORIAL_INTERS_ENABLED)
        )

    /**
     * Once Home is reached: the app-open ad on resume and the two natives are preloaded, and the menu-click
     * interstitial (shown every frequency_inters_key-th click, also the exit interstitial) is loaded; the
     * traffic-fine help and traffic guide screens load the rewarded ad through RewardedManager's fallback.
     */
    override fun initAds(activity: CommonMainActivity) {
        // LazyDependencyFactory mode 2 (R8-merged with Unity Ads internals, not compiled): with an activity on
        // screen, the rewarded ad is made with its load config and tag, kept in RewardedManager.rewardedAd and loaded.
        RewardedManager.rewardedFallbackAction = {
            runCatching { ContextShare.requireActivity() }.getOrNull()?.let { current ->
                val rewardedAd = AppLovinRewarded(current).setLoadConfig(
                    IntersLoadConfig(RemoteConstants.APP_APPLOVIN_REWARDED_ZONE_ID, RemoteConstants.APP_REWARDED_ENABLED)
                )!!
                rewardedAd.adUnitId = AdsLoadTag.Rewarded.tag
                RewardedManager.rewardedAd = rewardedAd
                rewardedAd.runIntersEvent(IntersEvent.Load(), null)
            }
        }
        AdsParallelLoader.launch(
            activity.lifecycleScope,
            { MainActivityInvoker(activity, 7).invoke() },
            { MainActivityInvoker(activity, 8).invoke() },
            { MainActivityInvoker(activity, 9).invoke() },
        )
        val menuClickInters = AppLovinInters(activity)
        CommonMenuClickInit(menuClickInters)
            .setMenuClickEventHandler { clickActivity, _, onEventProcessed ->
                // The rate-dialog trigger (R8-merged in androidx.compose.foundation.text.selection.t's default case, its
                // listener com.google.firebase.sessions.a_2 case 25, neither compiled): each menu click counts in
                // RATE_CLICK_COUNT; at count % rate_dialog_frequency (default 12) == 2, while the saved rating is below
                // rate_dialog_min_star, the rate dialog shows and the click goes on once it has its result.
                val rateDialog = AppRateDialog(clickActivity, object : RateListener { override fun onResult(result: RateResult) = onEventProcessed(false) })
                val ratePrefs = rateDialog.sharedPrefs.preferences
                val clickCount = ratePrefs.getInt("RATE_CLICK_COUNT", 0) + 1
                ratePrefs.edit().putInt("RATE_CLICK_COUNT", clickCount).apply()
                val frequency = RemoteConfigUtils.getInstance().getLong("rate_dialog_frequency").let { if (it > 0L) it.toInt() else 12 }
                if (!clickActivity.isFinishing && !clickActivity.isDestroyed &&
                    rateDialog.minStar > ratePrefs.getInt("RATE_GIVEN_RATE", 0) && clickCount % frequency == 2) {
                    OnResumeController.ignoreNextResume = true
                    rateDialog.show()
                    return@setMenuClickEventHandler
                }
                // A subscribed user's click goes on at once (the inters observer reports a repeated SubscribedUser error only once).
                if (SubscriptionUtils.isPremium()) return@setMenuClickEventHandler onEventProcessed(false)
                menuClickInters.runIntersEvent(IntersEvent.ShowWithFrequency { shown -> onEventProcessed(shown == true) }, null)
            }
            .load(RemoteConstants.APP_APPLOVIN_INTERS_ZONE_ID, RemoteConstants.APP_MENU_CLICK_INTERS_ENABLED)
    }
}
