package com.github.selnodex

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.bridatro.maps.gpslocation.apps.FromHome
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.PremiumDialogType
import com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall.PremiumDialog
import com.bridatro.maps.gpslocation.apps.ui.dialogs.subs_tracking.NonPremiumSubscriptionDialog
import com.bridatro.maps.gpslocation.apps.ui.dialogs.subs_tracking.PremiumSubscriptionDialog
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarHelper
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarIconData
import org.robolectric.shadows.ShadowDialog
import com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall.CustomPaywallDialog
import com.bridatro.maps.gpslocation.apps.utils.RemoteUtils
import com.github.cyvirel.utils.analytics.SessionAnalyticsManager
import com.github.cyvirel.utils.analytics.SessionType
import com.github.cyvirel.utils.configs.RemoteConfigApp
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.initialize.InitializeBridgeSelnodex
import com.github.cyvirel.utils.initialize.OnboardingBridgePaywall
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.github.evvelia.ContextShare
import com.github.evvelia.ContextShareLifecycleCallbacks
import com.github.selnodex.data.OnboardingPaywallConfiguration
import com.github.selnodex.data.PaywallEntryPoint
import com.github.selnodex.data.SelnodexEvent
import com.github.selnodex.data.SelnodexViewConfig
import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexErrorCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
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
 * The paywall jobs through the project's own classes on the Selnodex stand-in: the start
 * (SelnodexHelper.init as RadarApplicationInitManager runs it), the premium status it feeds, the
 * custom paywall (products, selection, purchase, restore, close) and the onboarding/splash paywall
 * as remote config says. Nothing but the test's own hook makes the user premium.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallJobsTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        ContextShare.appContext = app
        LocalDatabase.appContext = app
        app.registerActivityLifecycleCallbacks(ContextShareLifecycleCallbacks())
        remoteConfig(RemoteUtils.defaultRemoteConfig)
        // Process-wide state of the SDK and the objects is reset, as in a fresh process.
        Selnodex.resetForTesting()
        SubscriptionUtils.subscriptionStatus = false
        // LocalDatabase keeps the first test's preferences for the whole run.
        LocalDatabase.putConfig(0, "${SessionType.SPLASH.key}_count")
        Paywall.clearShowingFlag()
        Paywall::class.java.getDeclaredField("lastShowTimeMillis").apply { isAccessible = true }.setLong(null, 0L)
        (SelnodexManager::class.java.getDeclaredField("productsCache").apply { isAccessible = true }
            .get(SelnodexManager) as MutableMap<*, *>).clear()
    }

    /** Later test classes in this sandbox start without this test's remote config, SDK state or premium. */
    @After
    fun tearDown() {
        RemoteConfigUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Selnodex.resetForTesting()
        SubscriptionUtils.subscriptionStatus = false
        LocalDatabase.putConfig(false, "subscription_status")
    }

    private fun remoteConfig(values: Map<String, Any>) {
        RemoteConfigUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        RemoteConfigApp.instance = RemoteConfigApp(app, values)
        RemoteConfigUtils.getInstance().init(app, null)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The SDK answers on the main thread and SelnodexManager loads on an IO thread. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for $what")
            idle()
            Thread.sleep(5)
        }
    }

    /** A finger's tap through the window, as the paywall's touch-click buttons need. */
    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        LaunchApp.tap(view)
        idle()
    }

    /** The app's start of the SDK, with the configuration RadarApplicationInitManager gives it. */
    private fun startSelnodex(): Boolean {
        var ready: Boolean? = null
        SelnodexHelper.init(
            app,
            SelnodexViewConfig(
                publicSdkKey = "YOUR_SELNODEX_PUBLIC_SDK_KEY",
                onboardingPaywallConfiguration = OnboardingPaywallConfiguration.DefaultPaywall(
                    placementId = "custom_placement",
                    customDialog = CustomPaywallDialog(),
                ),
            ),
        ) { ready = it }
        waitFor("the Selnodex start") { ready != null }
        return ready!!
    }

    private fun activity(): FragmentActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun shownPaywall(activity: FragmentActivity): CommonPaywallDialog? =
        activity.supportFragmentManager.findFragmentByTag("paywall_dialog") as CommonPaywallDialog?

    private fun view(dialog: CommonPaywallDialog, id: Int): View = dialog.requireView().findViewById<View>(id)!!

    private fun text(dialog: CommonPaywallDialog, id: Int): String = (view(dialog, id) as TextView).text.toString()

    @Test
    fun start_activatesWithAnUnpaidProfile_soIsPremiumIsFalse() {
        assertTrue(startSelnodex())
        assertEquals("premium", SelnodexManager.viewConfig!!.accessLevelKey)
        assertFalse(SubscriptionUtils.isPremium())
        assertNotNull(OnboardingBridgePaywall.paywallLauncher)
        assertNotNull(InitializeBridgeSelnodex.onboardingPaywallPreloader)
        // The Firebase app instance id is handed to the SDK.
        waitFor("the Firebase id") { Selnodex.integrationIdentifier("firebase_app_instance_id") != null }
    }

    @Test
    fun aPaidProfileSetByTheTest_makesIsPremiumTrue() {
        Selnodex.setPaidProfileForTesting("premium")
        assertTrue(startSelnodex())
        assertTrue(SubscriptionUtils.isPremium())
    }

    @Test
    fun customPaywall_listsTheProducts_purchaseAndRestoreFail_theUserStaysUnpaid() {
        startSelnodex()
        val activity = activity()
        val events = mutableListOf<SelnodexEvent>()
        Paywall.showPaywall("custom_placement", PaywallEntryPoint.Custom("test"), CustomPaywallDialog()) { events += it }
        idle()
        // the show flow shows a copy of the given dialog
        val dialog = shownPaywall(activity) as CustomPaywallDialog
        // The profile is tagged with the entry point and the splash session count.
        assertEquals("premium_test_0", Selnodex.customAttribute("tag"))
        // Nothing was cached, so the dialog loads the placement: yearly 49.99 shown per week, weekly 4.99.
        waitFor("the products") { dialog.products.size == 2 }
        assertEquals("$0.96", text(dialog, R.id.yearly_per_price))
        assertTrue(text(dialog, R.id.yearly_just_per_year).contains("49.99"))
        assertEquals("$4.99", text(dialog, R.id.weekly_per_price))

        tap(view(dialog, R.id.product_weekly))
        tap(view(dialog, R.id.buttonContinue))
        waitFor("the purchase result") { events.any { it is SelnodexEvent.ErrorOccurred } }
        assertEquals(SelnodexEvent.PurchaseStarted, events.first())
        assertEquals(
            SelnodexErrorCode.BILLING_UNAVAILABLE,
            (events.last() as SelnodexEvent.ErrorOccurred).error.selnodexErrorCode
        )
        assertFalse(SubscriptionUtils.isPremium())
        assertTrue(dialog.isAdded)

        events.clear()
        tap(view(dialog, R.id.restore))
        waitFor("the restore result") { events.any { it is SelnodexEvent.ErrorOccurred } }
        assertEquals(SelnodexEvent.RestoreStarted, events.first())
        assertEquals(
            SelnodexErrorCode.NO_PURCHASES_TO_RESTORE,
            (events.last() as SelnodexEvent.ErrorOccurred).error.selnodexErrorCode
        )
        assertFalse(SubscriptionUtils.isPremium())

        LaunchApp.tap(view(dialog, R.id.close))
        idle()
        assertEquals(SelnodexEvent.PaywallClosed, events.last())
        assertNull(shownPaywall(activity))
    }

    @Test
    fun onboardingPaywall_showsFromTheActivationSession_andHandsBackOnceClosed() {
        startSelnodex()
        val activity = activity()
        var closed = 0
        // paywall_onboarding_activate_session is 2: the first splash session gets no paywall.
        SessionAnalyticsManager.recordSession(SessionType.SPLASH)
        OnboardingBridgePaywall.showPaywall(activity) { closed++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertEquals(1, closed)
        assertNull(shownPaywall(activity))

        SessionAnalyticsManager.recordSession(SessionType.SPLASH)
        OnboardingBridgePaywall.showPaywall(activity) { closed++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        val dialog = shownPaywall(activity)!!
        assertEquals(PaywallEntryPoint.AfterOnboarding, dialog.entryPoint)
        assertEquals(1, closed)
        LaunchApp.tap(view(dialog, R.id.close))
        idle()
        assertEquals(2, closed)
        assertNull(shownPaywall(activity))
    }

    @Test
    fun splashPaywall_comesThroughTheLauncher_andRemoteConfigCanTurnItOff() {
        startSelnodex()
        val activity = activity()
        var closed = 0
        OnboardingBridgePaywall.paywallLauncher!!(activity, OnboardingBridgePaywall.PaywallEntryPoint.SPLASH) { closed++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        val dialog = shownPaywall(activity)!!
        assertEquals(PaywallEntryPoint.AfterSplash, dialog.entryPoint)
        LaunchApp.tap(view(dialog, R.id.close))
        idle()
        assertEquals(1, closed)

        remoteConfig(RemoteUtils.defaultRemoteConfig + ("paywall_enable" to false))
        repeat(2) { SessionAnalyticsManager.recordSession(SessionType.SPLASH) }
        assertFalse(OnboardingBridgePaywall.shouldShowPaywall())
        Paywall::class.java.getDeclaredField("lastShowTimeMillis").apply { isAccessible = true }.setLong(null, 0L)
        OnboardingBridgePaywall.paywallLauncher!!(activity, OnboardingBridgePaywall.PaywallEntryPoint.SPLASH) { closed++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertEquals(2, closed)
        assertNull(shownPaywall(activity))
    }

    @Test
    fun openPremiumScreen_showsThePaywall_unlessTheUserIsPremium() {
        startSelnodex()
        val activity = activity()
        SelnodexHelper.openPremiumScreen("home_toolbar_1")
        idle()
        val dialog = shownPaywall(activity)!!
        assertEquals(PaywallEntryPoint.Toolbar, dialog.entryPoint)
        LaunchApp.tap(view(dialog, R.id.close))
        idle()

        SubscriptionUtils.subscriptionStatus = true
        Paywall::class.java.getDeclaredField("lastShowTimeMillis").apply { isAccessible = true }.setLong(null, 0L)
        var last: SelnodexEvent? = null
        SelnodexHelper.openPremiumScreen("home_toolbar_2") { last = it }
        idle()
        assertEquals(SelnodexEvent.PaywallClosed, last)
        assertNull(shownPaywall(activity))
    }

    @Test
    fun preloader_cachesTheOnboardingPlacementsProducts() {
        startSelnodex()
        var preloaded = false
        InitializeBridgeSelnodex.onboardingPaywallPreloader!!.invoke { preloaded = true }
        waitFor("the preload") { preloaded }
        assertEquals(
            listOf("premium_yearly", "premium_weekly"),
            SelnodexManager.getCachedProducts("custom_placement").map { it.vendorProductId }
        )
    }
}

/** Helpers of the from-home premium tests. */
private fun FromHome.shownPaywall(): CommonPaywallDialog? =
    activity.supportFragmentManager.findFragmentByTag("paywall_dialog") as CommonPaywallDialog?

private fun FromHome.closePaywall() {
    LaunchApp.tap(shownPaywall()!!.requireView().findViewById<View>(R.id.close))
    idle(500)
}

/** A toolbar icon of home by the id ToolbarManager gives it. */
private fun toolbarIcon(viewId: String): View? {
    @Suppress("UNCHECKED_CAST")
    val icons = ToolbarHelper::class.java.getDeclaredField("fragmentMap").apply { isAccessible = true }.get(ToolbarHelper)
        as Map<Int, List<ToolbarIconData>>
    return icons[R.id.mainFragment]?.firstOrNull { it.viewId == viewId }?.view
}

private fun FromHome.premiumDialog(type: PremiumDialogType, log: MutableList<String>) =
    PremiumDialog(activity, "home", type, { log += "confirm" }, { log += "unlocked" })

private fun shownPremiumDialog(): PremiumDialog =
    ShadowDialog.getShownDialogs().filterIsInstance<PremiumDialog>().last { it.isShowing }

/** The paywall dialog on screen once the placement's load (an IO thread, then the main looper) is through. */
private fun FromHome.paywallAfterTheLoad(): androidx.fragment.app.Fragment? {
    repeat(20) { idle(100); Thread.sleep(20) }
    return activity.supportFragmentManager.findFragmentByTag("paywall_dialog")
}

/**
 * From home: the toolbar PRO icon opens the paywall (through the main activity's openPremiumScreen); the placement's
 * remote configuration has no builder paywall, so the app's custom paywall shows and stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ProIconFromHomeTest : FromHome() {
    @Test
    fun toolbarProIcon_opensThePaywall_andTheUserStaysUnpaid() {
        toHome()
        tap(toolbarIcon("home_pro")!!)
        idle(500)
        assertTrue(paywallAfterTheLoad() is CustomPaywallDialog)
        assertEquals(PaywallEntryPoint.Toolbar, shownPaywall()!!.entryPoint)
        closePaywall()
        assertNull(shownPaywall())
        assertFalse(SubscriptionUtils.isPremium())
    }
}

/**
 * From home: the placement's remote configuration says it is a builder paywall, so the PRO icon's paywall is the
 * remote one (PaywallRemoteDialog drawing the SDK's paywall view), whose close ends it; the user stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RemotePaywallFromHomeTest : FromHome() {
    @Test
    fun toolbarProIcon_showsTheRemotePaywall_whenTheRemoteConfigurationHasOne() {
        Selnodex.setPaywallViewForTesting("custom_placement", "Radar Premium")
        toHome()
        tap(toolbarIcon("home_pro")!!)
        val remote = paywallAfterTheLoad() as PaywallRemoteDialog
        assertEquals(PaywallEntryPoint.Toolbar, remote.entryPoint)
        fun views(v: View): List<View> =
            listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        val shown = views(remote.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(shown.toString(), "Radar Premium" in shown && shown.any { it.startsWith("Premium yearly $49.99") })
        val close = views(remote.requireView()).first { it is TextView && it.text.toString() == "Close" }
        close.performClick()
        idle(500)
        assertNull(activity.supportFragmentManager.findFragmentByTag("paywall_dialog"))
        assertFalse(SubscriptionUtils.isPremium())
    }
}

/** From home: the premium dialog's premium option opens the paywall; closing it runs the caller's onConfirm. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PremiumDialogPremiumOptionTest : FromHome() {
    @Test
    fun premiumOption_opensThePaywall_whoseCloseRunsOnConfirm() {
        toHome()
        val log = mutableListOf<String>()
        // no rewarded ad is loaded: RADAR offers premium
        premiumDialog(PremiumDialogType.RADAR, log).show()
        idle(300)
        val dialog = shownPremiumDialog()
        assertEquals(activity.getString(R.string.unlock_full_radar_coverage), dialog.binding.title.text.toString())
        assertEquals("Be premium", dialog.binding.button.text.toString())
        tap(dialog.binding.button)
        idle(500)
        assertFalse(dialog.isShowing)
        assertEquals(PaywallEntryPoint.Custom("radar_premium_dialog"), shownPaywall()!!.entryPoint)
        closePaywall()
        assertEquals(listOf("confirm"), log)
        assertFalse(SubscriptionUtils.isPremium())
    }
}

/**
 * From home: a traffic guide's gate (the second guide opened), with no rewarded ad to offer, offers premium; its paywall (custom_placement with the
 * gate's own entry point) lists the same plans and prices as the PRO icon's, and the user stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PremiumDialogPaywallPricesTest : FromHome() {
    private fun openFirstGuide() {
        repeat(50) { if (guideRows()?.getChildAt(0) == null) { idle(100); Thread.sleep(20) } }
        LaunchApp.tap(guideRows()!!.getChildAt(0)); idle(1000)
        shownAdClose()?.performClick(); idle(500)
    }

    private fun guideRows() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment)
        .childFragmentManager.primaryNavigationFragment?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)

    @Test
    fun theTrafficGuideGatesPaywall_showsThePlansPrices() {
        // rated before: the rate dialog (every rate_dialog_frequency-th menu click) stays out of the way
        RuntimeEnvironment.getApplication().getSharedPreferences("RATE_DIALOG", 0).edit().putInt("RATE_GIVEN_RATE", 5).commit()
        toHome()
        com.applovin.sdk.AppLovinSdk.setAdLoadFailureForTesting(true)
        LaunchApp.tap(activity.findViewById(R.id.traffic_guide_layout)); idle(1000)
        openFirstGuide()
        activity.onBackPressedDispatcher.onBackPressed(); idle(1000)
        openFirstGuide()
        val gate = shownPremiumDialog()
        assertEquals("Be premium", gate.binding.button.text.toString())
        LaunchApp.tap(gate.binding.button)
        val paywall = paywallAfterTheLoad() as CustomPaywallDialog
        assertEquals(PaywallEntryPoint.Custom("traffic_guide_premium_dialog"), paywall.entryPoint)
        fun price(id: Int) = paywall.requireView().findViewById<TextView>(id).text.toString()
        assertEquals("$0.96", price(R.id.yearly_per_price))
        assertTrue(price(R.id.yearly_just_per_year).contains("$49.99"))
        assertEquals("$4.99", price(R.id.weekly_per_price))
        closePaywall()
        assertFalse(SubscriptionUtils.isPremium())
    }
}

/** From home: the subscription tracking dialogs (non-premium and premium layouts). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SubscriptionTrackingFromHomeTest : FromHome() {
    @Test
    fun theNonPremiumDialogLeadsToThePaywall_thePremiumOneToPlaysSubscriptions() {
        toHome()
        val nonPremium = NonPremiumSubscriptionDialog(activity)
        nonPremium.show()
        idle(300)
        nonPremium.binding.buttonContinue.performClick()
        idle(500)
        assertFalse(nonPremium.isShowing)
        assertEquals(PaywallEntryPoint.SubscriptionTracking, shownPaywall()!!.entryPoint)
        closePaywall()

        val premium = PremiumSubscriptionDialog(activity)
        premium.show()
        idle(300)
        val link = premium.binding.textGoGoogle
        assertTrue(link.text.toString().startsWith("Google Play"))
        (link.text as android.text.Spanned).getSpans(0, 1, android.text.style.ClickableSpan::class.java).single().onClick(link)
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(activity).nextStartedActivity.data.toString())
    }
}

/**
 * The premium rules from the start: unpaid, the splash shows ads and home the PRO icon; a paid profile (set by
 * the test's own call only) gets no PRO icon, no premium dialog and no app-open ad.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PremiumRulesFromHomeTest : FromHome() {
    @Test
    fun aPaidProfile_getsNoProIcon_noPremiumDialog_noAds() {
        Selnodex.setPaidProfileForTesting("premium")
        toHome()
        assertTrue(SubscriptionUtils.isPremium())
        assertEquals(0, adsClosedOnTheWay)
        assertNull(toolbarIcon("home_pro"))
        val dialog = premiumDialog(PremiumDialogType.TRAFFIC_GUIDE, mutableListOf())
        dialog.show()
        assertFalse(dialog.isShowing)
        backgroundAndBack()
        assertFalse(events().contains("app_open_ad_displayed"))
        assertNull(shownAdClose())
    }
}
