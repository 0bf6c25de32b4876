/*
 * Drives the settings screen the way a user reaches it: each test starts the app, goes to home and
 * taps the toolbar settings icon through toSettings. It then taps one settings row and checks what
 * that row produced, which is a dialog from Robolectric's shown-dialog list, an activity recorded
 * by the application shadow, a toast or a navigation destination. Tests that need a paid profile
 * call Selnodex.setPaidProfileForTesting before toSettings. The @After method puts the paid state
 * back, so later tests in the same process start unpaid.
 */
package com.bridatro.maps.gpslocation.apps.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.home.HomeKit
import com.bridatro.maps.gpslocation.apps.home.HomeKit.idle
import com.bridatro.maps.gpslocation.apps.home.HomeKit.nav
import com.bridatro.maps.gpslocation.apps.home.HomeKit.tap
import com.bridatro.maps.gpslocation.apps.home.HomeKit.toolbarIcons
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity
import com.bridatro.maps.gpslocation.apps.ui.dialogs.AppRateDialog
import com.bridatro.maps.gpslocation.apps.ui.dialogs.CheckUpdateDialog
import com.bridatro.maps.gpslocation.apps.ui.dialogs.subs_tracking.NonPremiumSubscriptionDialog
import com.bridatro.maps.gpslocation.apps.ui.dialogs.subs_tracking.PremiumSubscriptionDialog
import com.github.cyvirel.utils.setting.LicensesActivity
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.selnodex.Selnodex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Settings from the start: home's toolbar settings icon, then each row of the settings screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SettingsJobsTest {
    /** The tests of a class share one process: a paid profile set by one is dropped before the next starts. */
    @After
    fun backToUnpaid() {
        // Clears the Selnodex test profile and also sets SubscriptionUtils.subscriptionStatus to
        // false directly, so neither of the two keeps a paid state into the next test.
        Selnodex.resetForTesting()
        SubscriptionUtils.subscriptionStatus = false
    }

    /**
     * Every test goes through here: home, the toolbar icon keyed home_settings, then 1000 ms of
     * main-looper time. The assertion stops the test early if the tap did not reach
     * settingsFragment, before any row lookup finds nothing.
     */
    private fun toSettings(): MainActivity {
        val activity = HomeKit.toHome()
        tap(toolbarIcons(activity).getValue("home_settings")); idle(1000)
        assertEquals(R.id.settingsFragment, nav(activity).currentDestination!!.id)
        return activity
    }

    /**
     * Takes the most recently shown dialog of type T from all dialogs Robolectric recorded as
     * shown; last() throws NoSuchElementException when none is a T, which fails the test.
     */
    private inline fun <reified T> shown(): T = ShadowDialog.getShownDialogs().filterIsInstance<T>().last()

    @Test
    fun profileName_premiumUserNamesTheProfile() {
        // Set before toSettings, so the settings screen is built with a paid profile; the profile
        // row is asserted visible right afterwards.
        Selnodex.setPaidProfileForTesting("premium")
        val activity = toSettings()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.app_profile_container).visibility)
        val input = activity.findViewById<EditText>(R.id.input_name)
        // The stored name is checked before the Done action, so it has to be written as the text
        // changes; Done is then checked only for the saved toast.
        input.setText("Ada")
        assertEquals("Ada", LocalDatabase.get("settings_profile_name", DefaultValue.NullDefault, PreferenceType.Config))
        // 100 ms of looper time lets the toast be posted before it is read.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE); idle(100)
        assertEquals(activity.getString(R.string.profile_saved), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun checkUpdates_progressThenPanelWhoseButtonOpensTheRadar() {
        val activity = toSettings()
        // With the unpaid state the @After method restores, the profile row is GONE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.app_profile_container).visibility)
        tap(activity.findViewById(R.id.app_setting_check_updates_button)); idle(500)
        val dialog = shown<CheckUpdateDialog>()
        assertTrue(dialog.isShowing)
        // 3000 ms of looper time lets the dialog's progress phase pass so the panel with
        // btnNoPremiumFullProtection is there to tap; that button must navigate to radarFragment.
        idle(3000)
        tap(dialog.findViewById(R.id.btnNoPremiumFullProtection)); idle(500)
        assertEquals(R.id.radarFragment, nav(activity).currentDestination!!.id)
    }

    @Test
    fun rate_showsTheRateDialog() {
        val activity = toSettings()
        tap(activity.findViewById(R.id.app_setting_rate_layout))
        assertTrue(shown<AppRateDialog>().isShowing)
    }

    @Test
    fun share_startsAChooserWithTheStoreLink() {
        val app = RuntimeEnvironment.getApplication()
        // a share target on the device
        val target = ComponentName("org.example.share", "org.example.share.ShareActivity")
        // Registers an activity that accepts ACTION_SEND with text/plain in the shadow package
        // manager, so the share row has a target; the chooser it starts is then the next started
        // activity.
        shadowOf(app.packageManager).addActivityIfNotPresent(target)
        shadowOf(app.packageManager).addIntentFilterForActivity(target, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain")
        })
        val activity = toSettings()
        tap(activity.findViewById(R.id.app_setting_share_layout))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual send intent in EXTRA_INTENT. The typed getParcelableExtra
        // overload is deprecated on newer APIs, hence the suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Expected text is share_text, a newline, then the Play store details link built from the
        // app's package name.
        assertEquals(activity.getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + app.packageName,
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun licences_openTheLicencesScreen() {
        val activity = toSettings()
        tap(activity.findViewById(R.id.app_setting_license_layout))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LicensesActivity::class.java.name, started.component!!.className)
        // The title travels as an int extra under extra_title_res; 0 is the fallback when the
        // extra is absent, which never equals a resource id.
        assertEquals(com.github.cyvirel.utils.R.string.adh_licenses, started.getIntExtra("extra_title_res", 0))
    }

    @Test
    fun subscriptionTracking_unpaidGetsTheNonPremiumDialog() {
        val activity = toSettings()
        tap(activity.findViewById(R.id.app_setting_subs_tracking))
        // shown<android.app.Dialog>() picks the last shown dialog of any kind, so the is check
        // tells which of the two subscription dialogs the row chose.
        assertTrue(shown<android.app.Dialog>() is NonPremiumSubscriptionDialog)
    }

    @Test
    fun subscriptionTracking_paidGetsThePremiumDialog() {
        // Same row as the unpaid test, but with a paid profile set before the screen is built.
        Selnodex.setPaidProfileForTesting("premium")
        val activity = toSettings()
        tap(activity.findViewById(R.id.app_setting_subs_tracking))
        assertTrue(shown<android.app.Dialog>() is PremiumSubscriptionDialog)
    }
}
