package com.bridatro.maps.gpslocation.apps.home

import androidx.recyclerview.widget.RecyclerView
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.content.ContentScreens
import com.bridatro.maps.gpslocation.apps.home.HomeKit.idle
import com.bridatro.maps.gpslocation.apps.home.HomeKit.toolbar
import com.bridatro.maps.gpslocation.apps.home.HomeKit.toolbarIcons
import com.bridatro.maps.gpslocation.apps.ui.dialogs.CheckUpdateDialog
import com.bridatro.maps.gpslocation.apps.ui.dialogs.premium.PremiumWelcomeDialog
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.selnodex.Selnodex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A premium user (the test gives the billing stand-in's profile the premium access level): home shows the premium welcome dialog once and stores
 * premium_welcome_dialog_shown; the toolbar greets with the profile name over "Premium" and has no PRO icon.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PremiumHomeTest {
    @Test
    fun welcomeOnceAndGreeting() {
        Selnodex.setPaidProfileForTesting("premium")
        LocalDatabase.putConfig("Ada", "settings_profile_name")
        val activity = HomeKit.toHome()
        idle(500)
        assertTrue(SubscriptionUtils.isPremium())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("latest dialog: $dialog", dialog is PremiumWelcomeDialog && dialog.isShowing)
        assertEquals(true, LocalDatabase.get("premium_welcome_dialog_shown", DefaultValue.BooleanDefault(false), PreferenceType.Config))
        HomeKit.tap(dialog.findViewById(R.id.buttonReady))
        assertFalse(dialog.isShowing)

        val bar = toolbar(activity)
        assertEquals(activity.getString(R.string.hello, "Ada"), bar.titleView.text.toString())
        assertEquals("Premium", bar.subTitleView.text.toString())
        assertFalse(toolbarIcons(activity).containsKey("home_pro"))
        assertTrue(toolbarIcons(activity).containsKey("home_app_icon_pre"))

        // home again (back from settings): the flag keeps the dialog away
        HomeKit.nav(activity).navigate(R.id.settingsFragment); idle(500)
        HomeKit.nav(activity).navigateUp(); idle(1000)
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }

    /** Every gated tap of a premium user goes on at once, with no ad: check update twice, then a traffic guide. */
    @Test
    fun premiumTapsEachGoOn() {
        Selnodex.setPaidProfileForTesting("premium")
        val activity = HomeKit.toHome()
        idle(500)
        // the welcome dialog shows once a process (the other test may have had it)
        (ShadowDialog.getLatestDialog() as? PremiumWelcomeDialog)?.takeIf { it.isShowing }?.let { LaunchApp.tap(it.findViewById(R.id.buttonReady)) }
        repeat(2) {
            LaunchApp.tap(toolbarIcons(activity).getValue("home_check_update")); idle(500); idle(3000)
            val check = ShadowDialog.getLatestDialog()
            assertTrue("check update $it: $check", check is CheckUpdateDialog && check.isShowing && check.animationFinished)
            check.onBackPressed(); idle(300)
        }
        LaunchApp.tap(activity.findViewById(R.id.traffic_guide_layout)); idle(600)
        val list = HomeKit.navHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        ContentScreens.waitUntil("guide rows") { list.childCount > 0 }
        LaunchApp.tap(list.getChildAt(0)); idle(600)
        assertEquals(R.id.trafficGuideDetailFragment, HomeKit.nav(activity).currentDestination!!.id)
        assertFalse(LaunchApp.closeShownAd())
    }
}
