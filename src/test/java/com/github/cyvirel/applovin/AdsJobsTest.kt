/*
 * Exercises the ads layer's interstitial, app-open, native and rewarded jobs against the AppLovin
 * MAX placeholder SDK, along with the gates that stop a load, the revenue reporting and the
 * consent sync. Before each test, setUp rebuilds the process-wide state: contexts, the SDK, a
 * fresh remote config holding the app's defaults, consent, the premium flag, the interstitial
 * preferences, the menu-click hooks, the resume flags and the native bundles. It then records the
 * baselines for analytics events and cumulative CPM, so each test reads only what it added. A test
 * issues a runIntersEvent or load call, pumps the main looper with idle or idleFor so the
 * placeholder's loads, shows and timeouts happen, and closes the placeholder to end a show. The
 * classes after it reach home through FromHome.toHome and check the same jobs in the running app.
 */
package com.github.cyvirel.applovin

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.applovin.impl.PlaceholderAds
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.bridatro.maps.gpslocation.apps.databinding.DialogVolumeBinding
import com.bridatro.maps.gpslocation.apps.utils.RemoteUtils
import com.github.cyvirel.ads.interstitial.CommonMenuClickInit
import com.github.cyvirel.ads.interstitial.IntersLoadConfig
import com.github.cyvirel.ads.natives.NativeType
import com.github.cyvirel.ads.utils.AdsLoadTag
import com.github.cyvirel.utils.callbacks.TaskCompleteCallback
import com.github.cyvirel.utils.configs.RemoteConfigApp
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.constants.RemoteConstants
import com.github.cyvirel.utils.integration.CommonIntersPreferences
import com.github.cyvirel.utils.integration.CommonMenuClick
import com.github.cyvirel.utils.integration.IntersError
import com.github.cyvirel.utils.integration.IntersEvent
import com.github.cyvirel.utils.integration.IntersState
import com.github.cyvirel.utils.on_resume.OnResumeController
import com.github.cyvirel.utils.setting.ConsentUtils
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.github.evvelia.ContextShare
import com.github.evvelia.ContextShareLifecycleCallbacks
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The ad jobs through the ads layer's own classes on the AppLovin MAX stand-in, with the app's remote config
 * defaults (RemoteUtils) and consent given. (AppLovinManager and RadarApplicationInitManager wait for the
 * start chain's CommonMainActivity; the menu-click wiring below is the one RadarApplicationInitManager.initAds
 * makes.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsJobsTest {
    /**
     * The application the runner provides; it is set as the shared context for ContextShare and
     * LocalDatabase.
     */
    private lateinit var app: Application
    /**
     * A plain Activity that the interstitial, app-open, native and rewarded objects are built on.
     */
    private lateinit var activity: Activity
    // analytics events and the cumulative CPM outlive a test (process-wide stand-ins): each test reads what it added
    private var eventsBefore = 0
    /**
     * The cumulative CPM stored when setUp ends; cumulativeCpm() subtracts it.
     */
    private var cpmBefore = 0f

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Both shared contexts must be set before anything reads preferences or remote config
        // below.
        ContextShare.appContext = app
        LocalDatabase.appContext = app
        // Registered before the activity is built, so the activity's lifecycle reaches
        // ContextShare.
        app.registerActivityLifecycleCallbacks(ContextShareLifecycleCallbacks())
        // Clears the SDK's test settings, so a load delay or load failure set by an earlier test
        // does not carry over.
        AppLovinSdk.resetForTesting()
        // a fresh remote config holding the app's defaults
        resetRemoteConfig()
        RemoteConfigApp.instance = RemoteConfigApp(app, RemoteUtils.defaultRemoteConfig)
        RemoteConfigUtils.getInstance().init(app, object : TaskCompleteCallback {
            override fun onCompleted(fetchSuccess: Boolean) {}
        })
        // The second argument is the one the gate and the SDK sync read: the gates test shows
        // (true, false, false) gives NoConsent, and privacySync maps it to hasUserConsent.
        ConsentUtils.saveConsentState(false, true, false)
        SubscriptionUtils.debugPremium = false
        // Zeroed so the debounce and the frequency count start from a clean state in every test.
        CommonIntersPreferences.lastShownMillis = 0L
        CommonIntersPreferences.manualOverride = false
        CommonIntersPreferences.enabled = true
        // The menu-click hooks are set only by initMenuClickInters, so tests that skip it see
        // none.
        CommonMenuClick.menuClickHandler = null
        CommonMenuClick.intersRunner = null
        OnResumeController.resumeEnabled = false
        OnResumeController.pendingResume = false
        // The native bundles are a process-wide list: without clearing it, the count in the
        // second-preload test would include earlier tests' bundles.
        AppLovinNativeMultiLoader.bundles.clear()
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Runs the work that setup and init posted, so it is not counted as the test's own events.
        idle()
        eventsBefore = FirebaseAnalytics.getInstance(app).loggedEvents.size
        // Read with a float default, so an empty store gives the default instead of failing.
        cpmBefore = LocalDatabase.get("cumulative_cpm", DefaultValue.FloatDefault(), PreferenceType.Config)
    }

    @After
    fun tearDown() {
        AppLovinSdk.resetForTesting()
        resetRemoteConfig()
    }

    /** RemoteConfigUtils is a process-wide singleton that initialises once: other tests start from a fresh one. */
    private fun resetRemoteConfig() {
        // Sets the private static "instance" field to null through reflection, so the next
        // getInstance call builds a new singleton.
        RemoteConfigUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs every task due on the main looper without advancing the clock past them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Names of the events logged since setUp, in logging order.
     */
    private fun events(): List<String> = FirebaseAnalytics.getInstance(app).loggedEvents.drop(eventsBefore).map { it.name }

    /**
     * A new interstitial per call, configured by the zone-id key and the tutorial enable key; the
     * disabled-key test overrides the latter.
     */
    private fun splashInters() = AppLovinInters(activity).setLoadConfig(
        IntersLoadConfig(RemoteConstants.APP_APPLOVIN_INTERS_ZONE_ID, RemoteConstants.APP_TUTORIAL_INTERS_ENABLED)
    )

    /**
     * Only the CPM added since setUp, so values left by other tests do not count.
     */
    private fun cumulativeCpm(): Float =
        LocalDatabase.get("cumulative_cpm", DefaultValue.FloatDefault(), PreferenceType.Config) - cpmBefore

    @Test
    fun splashInterstitial_loadsShowsUnderItsRedirectDialogAndReportsRevenue() {
        val inters = splashInters()
        val states = mutableListOf<IntersState>()
        // The Load event carries the names to log for loaded, error, displayed and dismissed, plus
        // the remote key for the timeout.
        inters.runIntersEvent(
            IntersEvent.Load("splash_ad_loaded", "splash_ad_error", "splash_ad_displayed", "splash_ad_dismissed", "timeout_splash")
        ) { states += it }
        // Loading is reported synchronously; Ready comes only after idle lets the placeholder's
        // load land.
        assertTrue(states.last() is IntersState.Loading)
        idle()
        assertTrue(states.last() is IntersState.Ready)
        // The loaded event name is logged with the "inters_" prefix.
        assertTrue(events().contains("inters_splash_ad_loaded"))

        inters.runIntersEvent(IntersEvent.Show()) { states += it }
        assertEquals(IntersState.Showing, states.last())
        // The placeholder is the view the placeholder SDK shows for the ad; closing it ends the
        // show.
        val placeholder = (inters.interstitial as MaxInterstitialAd).placeholder
        assertTrue(placeholder.isShowing && placeholder.dialog.isShowing)
        // A splash show comes with a redirect dialog, which is cleared when the ad is dismissed.
        assertTrue(inters.redirectDialog!!.isShowing)
        // the impression's revenue (0.001 USD) reached the CPM tracking as a CPM of 1.0
        assertEquals(1.0f, cumulativeCpm(), 0.0001f)
        assertTrue(events().contains("ad_impression"))

        // Closing queues the dismissal on the main looper; idle delivers it.
        placeholder.close()
        idle()
        // The dismissal carries null here.
        assertEquals(IntersState.Dismissed(null), states.last())
        assertNull(inters.redirectDialog)
        assertTrue(events().contains("inters_ad_dismissed"))
    }

    @Test
    fun onboardingInterstitial_timesOutAfterTimeoutOnboarding() {
        // A 20 s load delay is longer than the 15 s timeout, so the timeout fires first.
        AppLovinSdk.setAdLoadDelayForTesting(20_000)
        val inters = splashInters()
        val states = mutableListOf<IntersState>()
        inters.runIntersEvent(
            IntersEvent.Load("onboarding_ad_loaded", "onboarding_ad_error", "onboarding_ad_displayed", "onboarding_ad_dismissed", "timeout_onboarding")
        ) { states += it }
        // 14,900 ms is still under 15,000, so the state is still Loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14_900))
        assertTrue(states.last() is IntersState.Loading)
        // timeout_onboarding has no remote value: the utils default, 15 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // 14,900 + 200 = 15,100 ms, past the 15 s default, so the load ends as a Timeout.
        assertEquals(IntersState.ErrorOccurred(IntersError.Timeout), states.last())
    }

    @Test
    fun loadFailure_requestedByTheTest_leadsToTheErrorPath() {
        // Makes the placeholder SDK fail the next load.
        AppLovinSdk.setAdLoadFailureForTesting(true)
        val inters = splashInters()
        val states = mutableListOf<IntersState>()
        inters.runIntersEvent(
            IntersEvent.Load("splash_ad_loaded", "splash_ad_error", "splash_ad_displayed", "splash_ad_dismissed", "timeout_splash")
        ) { states += it }
        idle()
        // The cast fails the test if the last state is not an error.
        val error = (states.last() as IntersState.ErrorOccurred).error
        assertTrue(error is IntersError.ErrorOccurredWhileLoading)
        assertTrue(events().contains("inters_splash_ad_error"))
        // After the failure nothing is loaded, so the Show below has no ad.
        assertFalse(inters.isIntersLoaded())

        inters.runIntersEvent(IntersEvent.Show()) { states += it }
        // Showing without a loaded ad gives NotReady instead of a show.
        assertEquals(IntersState.ErrorOccurred(IntersError.NotReady), states.last())
    }

    /** The wiring RadarApplicationInitManager.initAds makes for menu clicks (and the exit interstitial). */
    private fun initMenuClickInters(): AppLovinInters {
        // The same object handles menu clicks and, as the exit test shows, is also what
        // CommonMenuClick.intersRunner runs.
        val menuClickInters = AppLovinInters(activity)
        CommonMenuClickInit(menuClickInters)
            .setMenuClickEventHandler { _, _, onEventProcessed ->
                menuClickInters.runIntersEvent(IntersEvent.ShowWithFrequency { shown -> onEventProcessed(shown == true) }, null)
            }
            .load(RemoteConstants.APP_APPLOVIN_INTERS_ZONE_ID, RemoteConstants.APP_MENU_CLICK_INTERS_ENABLED)
        // Lets the load land, so the ad is ready before the first click.
        idle()
        return menuClickInters
    }

    @Test
    fun menuClickGate_showsAnInterstitialEveryNthClickOfFrequencyIntersKey() {
        val inters = initMenuClickInters()
        assertTrue(inters.isIntersLoaded())
        val shown = mutableListOf<Boolean>()
        // Six clicks, each 600 ms after the previous one, so no click falls within the debounce.
        repeat(6) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(600))
            // The lambda receives whether this click showed an ad.
            CommonMenuClick.handle { shown += it }
            // Any show is closed right away, so the ad can reload before the next click.
            idle()
            (inters.interstitial as MaxInterstitialAd?)?.placeholder?.takeIf { it.isShowing }?.let {
                // a menu-click show has no redirect dialog
                assertNull(inters.redirectDialog)
                it.close()
                idle()
            }
        }
        // frequency_inters_key = 3: every third click shows one (it reloads after each show)
        assertEquals(listOf(false, false, true, false, false, true), shown)
        // Two shows in six clicks, one at each third click.
        assertEquals(2, events().count { it == "inters_ad_displayed" })
    }

    @Test
    fun menuClickGate_tapsCloserThanTheDebounceAreDropped() {
        initMenuClickInters()
        val shown = mutableListOf<Boolean>()
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        CommonMenuClick.handle { shown += it }
        // 100 ms after the first tap is within the debounce, so this tap is dropped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100))
        CommonMenuClick.handle { shown += it }
        idle()
        // The value after both taps is the one a single handled tap leaves.
        assertEquals(1L, CommonIntersPreferences.lastShownMillis)
    }

    @Test
    fun exitInterstitial_theMenuClickRunnerShowsItBeforeTheExitPath() {
        // The app's defaults turn on the show-exit-after-interstitial flag.
        assertTrue(RemoteConfigUtils.getInstance().getBoolean("show_exit_after_inters_enabled", false))
        val inters = initMenuClickInters()
        val states = mutableListOf<IntersState>()
        // what CommonExitDialog.exit runs on CommonMenuClick.intersRunner
        OnResumeController.pendingResume = true
        // intersRunner exists only because initMenuClickInters ran CommonMenuClickInit.
        CommonMenuClick.intersRunner!!.runIntersEvent(IntersEvent.Show()) { states += it }
        assertEquals(IntersState.Showing, states.last())
        (inters.interstitial as MaxInterstitialAd).placeholder.close()
        idle()
        // Closing the ad dismisses it and ends the exit interstitial's show.
        assertTrue(states.last() is IntersState.Dismissed)
    }

    @Test
    fun appOpen_showsWhenTheAppComesBackToTheForeground() {
        // as MainActivityInvoker case 7 (initAds) loads it
        val appOpen = AppLovinAppOpen(activity).setLoadConfig(IntersLoadConfig("app_applovin_open_zone_id", "on_resume_screen_enabled"))
        // The tag identifies this ad unit in what it reports.
        appOpen.adUnitId = AdsLoadTag.AppOpen.tag
        val states = mutableListOf<IntersState>()
        // LoadResume loads the ad and, per the comment below, registers the object as a process
        // lifecycle observer.
        appOpen.runIntersEvent(IntersEvent.LoadResume) { states += it }
        idle()
        // Checked before foregrounding, so the show below is not held up by a pending load.
        assertTrue(appOpen.isIntersLoaded())

        // the app comes back to the foreground: the process lifecycle's ON_START reaches the observer that
        // LoadResume registered (called here as ProcessLifecycleOwner would: its startup provider does not run
        // under the test runner)
        assertFalse(events().contains("app_open_ad_displayed"))
        appOpen.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START)
        assertTrue(events().contains("app_open_ad_displayed"))
        val placeholder = (appOpen.interstitial as MaxAppOpenAd).placeholder
        // The foreground event opened the placeholder ad.
        assertTrue(placeholder.isShowing)
        placeholder.close()
        idle()
        // setUp cleared the flag; dismissing the app-open ad sets it again.
        assertTrue(OnResumeController.resumeEnabled)
        assertTrue(events().contains("app_open_ad_dismissed"))
    }

    @Test
    fun native_fillsTheNativeAdContainerViewOfALayoutAndReportsItsImpression() {
        // as MainActivityInvoker case 8 (initAds) loads it
        val native = AppLovinNative(activity)
        // The tag identifies this ad unit in what it reports.
        native.adUnitId = AdsLoadTag.Native120.tag
        // The zone-id key and enable key are read from remote config before the load.
        native.withRemoteConfigId("app_applovin_native_120_zone_id").rcEnableKey("app_native_120_enabled").load(NativeType.NATIVE_120)
        idle()
        // The loaded event is logged once the preload lands in idle.
        assertTrue(events().contains("ad_loaded_native"))

        // The volume dialog layout contains nativeContainer, the view that takes a preloaded
        // native ad.
        val binding = DialogVolumeBinding.inflate(LayoutInflater.from(activity))
        activity.setContentView(binding.root)
        // Lets the container, now attached, bind the bundle that was already loaded.
        idle()
        // Fails with a null error if no MaxNativeAdView was added anywhere under the container.
        val adView = findAdView(binding.nativeContainer)!!
        // "Sponsored" is the title the placeholder native ad carries.
        assertEquals("Sponsored", adView.titleTextView.text.toString())
        assertTrue(events().contains("ad_displayed_native"))
        // Showing the native records one impression, a CPM of 1.0.
        assertEquals(1.0f, cumulativeCpm(), 0.0001f)
    }

    @Test
    fun native_aSecondPreloadOfTheTypeReplacesTheFirstBundle() {
        // as a main activity made again runs MainActivityInvoker case 8 again
        repeat(2) {
            // The same type is loaded with the same keys twice.
            AppLovinNative(activity).withRemoteConfigId("app_applovin_native_120_zone_id").rcEnableKey("app_native_120_enabled").load(NativeType.NATIVE_120)
            idle()
        }
        // Only one NATIVE_120 bundle is left, so the second load replaced the first.
        assertEquals(1, AppLovinNativeMultiLoader.bundles.count { it.nativeType == NativeType.NATIVE_120 })
    }

    @Test
    fun native_waitingContainerIsFilledWhenTheLoadLands() {
        // A 1 s delay, so the container is attached before the ad exists.
        AppLovinSdk.setAdLoadDelayForTesting(1_000)
        val native = AppLovinNative(activity)
        native.withRemoteConfigId("app_applovin_native_120_zone_id").rcEnableKey("app_native_120_enabled").load(NativeType.NATIVE_120)
        val binding = DialogVolumeBinding.inflate(LayoutInflater.from(activity))
        activity.setContentView(binding.root)
        idle()
        // The container stays empty while the load is pending.
        assertNull(findAdView(binding.nativeContainer))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        // Once the delayed load lands, the waiting container is filled without being attached
        // again.
        assertTrue(findAdView(binding.nativeContainer) != null)
    }

    /**
     * Depth-first search that returns the first MaxNativeAdView under the group, or null if there
     * is none.
     */
    private fun findAdView(group: android.view.ViewGroup): MaxNativeAdView? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is MaxNativeAdView) return child
            if (child is android.view.ViewGroup) findAdView(child)?.let { return it }
        }
        return null
    }

    @Test
    fun rewarded_unlocksOnlyWhenTheRewardCallbackFired() {
        val rewarded = AppLovinRewarded(activity)
            .setLoadConfig(IntersLoadConfig("app_applovin_rewarded_zone_id", "app_rewarded_enabled"))!!
        val results = mutableListOf<Boolean>()

        // A null callback: only the ShowRewarded lambda reports the outcome.
        rewarded.runIntersEvent(IntersEvent.Load(), null)
        idle()
        rewarded.runIntersEvent(IntersEvent.ShowRewarded { results += it }, null)
        (rewarded.interstitial as MaxRewardedAd).placeholder.close() // closed at once: no reward
        // Delivers the dismissal, which reports false because no reward fired.
        idle()

        rewarded.runIntersEvent(IntersEvent.Load(), null)
        idle()
        rewarded.runIntersEvent(IntersEvent.ShowRewarded { results += it }, null)
        // Advancing by REWARD_AFTER_MS lets the placeholder fire its reward before the ad is
        // closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaceholderAds.REWARD_AFTER_MS))
        (rewarded.interstitial as MaxRewardedAd).placeholder.close()
        idle()
        // The first show closed early gives false; the second, held long enough for the reward,
        // gives true.
        assertEquals(listOf(false, true), results)
    }

    @Test
    fun gates_premiumUsersAndMissingConsentLoadNothing() {
        val states = mutableListOf<IntersState>()
        SubscriptionUtils.debugPremium = true
        // A premium user is refused with SubscribedUser, with no load and no looper run needed.
        splashInters().runIntersEvent(IntersEvent.Load()) { states += it }
        assertEquals(IntersState.ErrorOccurred(IntersError.SubscribedUser), states.last())

        SubscriptionUtils.debugPremium = false
        // With the second argument false, the load is refused with NoConsent.
        ConsentUtils.saveConsentState(true, false, false)
        splashInters().runIntersEvent(IntersEvent.Load()) { states += it }
        assertEquals(IntersState.ErrorOccurred(IntersError.NoConsent), states.last())
    }

    @Test
    fun gates_aRemoteConfigEnableKeySetToFalseLoadsNothing() {
        resetRemoteConfig()
        // Puts the tutorial enable key, set to false, over the defaults; the map addition keeps
        // the other defaults.
        RemoteConfigApp.instance = RemoteConfigApp(app, RemoteUtils.defaultRemoteConfig + (RemoteConstants.APP_TUTORIAL_INTERS_ENABLED to false))
        RemoteConfigUtils.getInstance().init(app, object : TaskCompleteCallback {
            override fun onCompleted(fetchSuccess: Boolean) {}
        })
        // Lets the new config's init finish before the load reads it.
        idle()
        val states = mutableListOf<IntersState>()
        splashInters().runIntersEvent(IntersEvent.Load()) { states += it }
        idle()
        // A false enable key refuses the load with NotEnabledByKey.
        assertEquals(IntersState.ErrorOccurred(IntersError.NotEnabledByKey), states.last())
    }

    @Test
    fun revenue_withCpmEventIdsConfigured_anImpressionSendsItsAdRevenueAndReachedThresholdsToAdjust() {
        // the app's Adjust start with CPM-threshold event ids (the app itself configures none)
        com.github.cyvirel.adjust.AdjustManager.init2(app, hashMapOf(1 to "cpm_1_token", 5 to "cpm_5_token")) {}
        idle()
        try {
            // Baselines, so the list reads below cover this impression only.
            val revenuesBefore = com.adjust.sdk.Adjust.getTrackedAdRevenues().size
            val adjustEventsBefore = com.adjust.sdk.Adjust.getTrackedEvents().size
            val inters = splashInters()
            inters.runIntersEvent(IntersEvent.Load(), null)
            idle()
            inters.runIntersEvent(IntersEvent.Show(), null)
            // single() also proves that one impression tracks exactly one ad revenue.
            val revenue = com.adjust.sdk.Adjust.getTrackedAdRevenues().drop(revenuesBefore).single()
            assertEquals(0.001, revenue.revenue!!, 1e-9)
            assertEquals(PlaceholderAds.NETWORK_NAME, revenue.adRevenueNetwork)
            // a CPM of 1.0 reaches the 1.0 threshold only
            val tokens = com.adjust.sdk.Adjust.getTrackedEvents().drop(adjustEventsBefore).map { it.eventToken }
            // The impression's CPM of 1.0 reaches threshold 1 but not 5.
            assertTrue(tokens.contains("cpm_1_token"))
            assertFalse(tokens.contains("cpm_5_token"))
            (inters.interstitial as MaxInterstitialAd).placeholder.close()
            idle()
        } finally {
            // Cleared in finally, so the impressions kept by the bridge do not reach later tests
            // even if an assertion fails.
            com.github.cyvirel.utils.adjust.ImpressionBridge.impressions.clear()
        }
    }

    @Test
    fun privacySync_passesTheConsentStateToTheSdk() {
        ConsentUtils.saveConsentState(true, false, false)
        // Pushes the stored consent state to the SDK; the second argument false gives no user
        // consent.
        AppLovinPrivacySync.applyPrivacySettings()
        assertFalse(AppLovinPrivacySettings.hasUserConsent())
        ConsentUtils.saveConsentState(true, true, false)
        AppLovinPrivacySync.applyPrivacySettings()
        // After the second argument changes to true, the SDK reports consent.
        assertTrue(AppLovinPrivacySettings.hasUserConsent())
    }
}

/** From the start: AppLovin starts at the splash; each impression's revenue reaches analytics and the CPM tracking. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AdsStartTest : com.bridatro.maps.gpslocation.apps.FromHome() {
    @Test
    fun appLovinStartsAtTheSplash_andEachImpressionIsReported() {
        // A baseline, since Adjust's tracked ad revenues outlive earlier tests.
        val adRevenuesBefore = com.adjust.sdk.Adjust.getTrackedAdRevenues().size
        // Takes the app from the splash to the home screen, showing any ads on the way.
        toHome()
        assertTrue(AppLovinSdk.getInstance(RuntimeEnvironment.getApplication()).isInitialized)
        // the splash and the onboarding interstitials were shown and closed
        assertTrue(adsClosedOnTheWay >= 2)
        val impressions = events().count { it == "ad_impression" }
        // At least one impression for each of the two ads closed.
        assertTrue(impressions >= 2)
        // 0.001 USD per impression: a CPM of 1.0 each
        assertEquals(impressions.toFloat(), LocalDatabase.get("cumulative_cpm", DefaultValue.FloatDefault(), PreferenceType.Config), 0.0001f)
        // Adjust was started with the app and has each impression's ad revenue (no CPM event ids are configured)
        assertTrue(com.adjust.sdk.Adjust.getConfig() != null)
        // One Adjust ad revenue for each impression since the baseline.
        assertEquals(impressions, com.adjust.sdk.Adjust.getTrackedAdRevenues().size - adRevenuesBefore)
    }
}

/** From home: the app-open ad shows when the app comes back to the foreground. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppOpenFromHomeTest : com.bridatro.maps.gpslocation.apps.FromHome() {
    @Test
    fun appOpen_showsWhenTheAppComesBackToTheForeground() {
        toHome()
        // Sends the app to the background and back, which should show the app-open ad.
        backgroundAndBack()
        assertTrue(events().contains("app_open_ad_displayed"))
        // Fails with a null error if no close control was found on the shown ad.
        shownAdClose()!!.performClick()
        // Gives the dismissal 500 ms of main-looper time.
        idle(500)
        assertTrue(events().contains("app_open_ad_dismissed"))
        // After the ad closes, the app is back on the home screen.
        assertEquals("home", com.bridatro.maps.gpslocation.apps.LaunchApp.screenOf(activity))
    }
}

/** From home: Back, the exit dialog's exit button, the exit interstitial, then the exit waiting screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExitIntersFromHomeTest : com.bridatro.maps.gpslocation.apps.FromHome() {
    @Test
    fun exitInterstitial_showsBeforeTheExitWaitingScreen() {
        toHome()
        // Back on the home screen opens the exit dialog.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(500)
        // The exit button of the most recently shown dialog.
        val exit = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.bridatro.maps.gpslocation.apps.R.id.app_exit)
        // A baseline, since the home run may already have logged interstitial displays.
        val displayedBefore = events().count { it == "inters_ad_displayed" }
        // (without a loaded exit interstitial the dialog would end the process)
        assertTrue((CommonMenuClick.intersRunner as AppLovinInters).isIntersLoaded())
        tap(exit)
        idle(500)
        // The exit tap showed exactly one more interstitial.
        assertEquals(displayedBefore + 1, events().count { it == "inters_ad_displayed" })
        // While the ad is showing, no activity has been started yet.
        assertNull(shadowOf(activity).nextStartedActivity)
        shownAdClose()!!.performClick()
        idle(500)
        // Closing the ad starts the exit waiting screen.
        assertEquals(
            com.github.cyvirel.base.exit_waiting.CommonExitWaitingActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className
        )
    }
}

/** From home: the natives home preloads fill the NativeAdContainerView of a layout that binds one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NativeFromHomeTest : com.bridatro.maps.gpslocation.apps.FromHome() {
    @Test
    fun native_theHomePreloadFillsTheNativeAdContainerOfALayout() {
        // Reaching home triggers the native preloads checked below.
        toHome()
        assertTrue(events().contains("ad_loaded_native"))
        val binding = DialogVolumeBinding.inflate(LayoutInflater.from(activity))
        // The layout is shown inside a Dialog, so its container is attached.
        android.app.Dialog(activity).apply { setContentView(binding.root) }.show()
        // 500 ms lets the container bind the preloaded ad.
        idle(500)
        // The same depth-first search as findAdView, written as a local function that returns the
        // first MaxNativeAdView.
        fun adView(group: android.view.ViewGroup): MaxNativeAdView? = (0 until group.childCount).firstNotNullOfOrNull {
            when (val child = group.getChildAt(it)) {
                is MaxNativeAdView -> child
                is android.view.ViewGroup -> adView(child)
                else -> null
            }
        }
        assertTrue(adView(binding.nativeContainer) != null)
        // Filling the container logs the native display event.
        assertTrue(events().contains("ad_displayed_native"))
    }
}
