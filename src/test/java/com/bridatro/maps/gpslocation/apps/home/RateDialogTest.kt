package com.bridatro.maps.gpslocation.apps.home

import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.home.HomeKit.idle
import com.bridatro.maps.gpslocation.apps.home.HomeKit.tap
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity
import com.bridatro.maps.gpslocation.apps.ui.dialogs.AppRateDialog
import com.bridatro.maps.gpslocation.apps.ui.dialogs.CheckUpdateDialog
import com.bridatro.maps.gpslocation.apps.home.HomeKit.toolbarIcons
import com.github.cyvirel.base.dialog.rate_dialog.CommonStoreDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The rate dialog: menu clicks (here home's check-update icon) count in RATE_CLICK_COUNT; at count % rate_dialog_frequency == 2 (default
 * 12) the dialog shows while the saved rating is below rate_dialog_min_star (default 4). Enough stars lead to the store
 * dialog and the market:// page (web page fallback), and the rating is saved so the dialog is not asked again; fewer stars get thanks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RateDialogTest {
    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("RATE_DIALOG", 0)

    private fun rateDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AppRateDialog>().lastOrNull { it.isShowing }

    /** One menu click (home's check-update icon); the rate dialog if it comes up, else the check dialog is closed again. */
    private fun menuClick(activity: MainActivity): AppRateDialog? {
        tap(toolbarIcons(activity).getValue("home_check_update"))
        if (LaunchApp.closeShownAd()) idle(1000)
        rateDialog()?.let { idle(3000); return it }
        closeCheckUpdate()
        return null
    }

    private fun closeCheckUpdate() {
        val check = ShadowDialog.getShownDialogs().filterIsInstance<CheckUpdateDialog>().last { it.isShowing }
        check.dismiss(); idle(500)
    }

    /** Picks [stars] on the dialog's bar as a finger would, then taps its rate button. */
    private fun rate(dialog: AppRateDialog, stars: Int) {
        tap(dialog.binding.adhRateRatingbar.getChildAt(stars - 1))
        tap(dialog.binding.adhRateNow); idle(1000)
    }

    @Test
    fun secondClickAsksFiveStarsGoToStoreNotAskedAgain() {
        val activity = HomeKit.toHome(rated = false)
        assertNull(menuClick(activity))
        val dialog = menuClick(activity)!!
        assertEquals(2, prefs().getInt("RATE_CLICK_COUNT", 0))

        rate(dialog, 5)
        val store = ShadowDialog.getShownDialogs().filterIsInstance<CommonStoreDialog<*>>().last { it.isShowing }
        tap(store.findViewById(R.id.adh_store_summit)); idle(500)
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=" + activity.packageName, market.dataString)
        assertEquals(5, prefs().getInt("RATE_GIVEN_RATE", 0))
        assertTrue(prefs().getBoolean("RATE_GONE_TO_STORE", false))

        // back from the store: the result arrives on resume and the click goes on (the check dialog)
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnResume(activity) }
        idle(1000)
        closeCheckUpdate()

        // the next due click (14 = 2 + 12) asks no more
        while (prefs().getInt("RATE_CLICK_COUNT", 0) < 14) assertNull(menuClick(activity))
    }

    @Test
    fun frequencyFromRemoteConfigAndFewStarsGetThanks() {
        val activity = HomeKit.toHome(rated = false)
        remoteConfig("rate_dialog_frequency" to 3)
        assertNull(menuClick(activity))
        val first = menuClick(activity)!!

        // below rate_dialog_min_star (4): thanks, no store dialog, nothing saved, the click goes on
        rate(first, 3)
        assertEquals(activity.getString(com.github.cyvirel.utils.R.string.adh_rate_thanks), ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<CommonStoreDialog<*>>().none { it.isShowing })
        assertEquals(0, prefs().getInt("RATE_GIVEN_RATE", 0))
        closeCheckUpdate()

        // every 3rd click from the 2nd: 3 and 4 pass, 5 asks again; no stars picked keeps it open with a warning
        assertNull(menuClick(activity))
        assertNull(menuClick(activity))
        val again = menuClick(activity)
        assertNotNull(again)
        tap(again!!.binding.adhRateNow)
        assertEquals(activity.getString(com.github.cyvirel.utils.R.string.adh_rate_warning), ShadowToast.getTextOfLatestToast())
        assertTrue(again.isShowing)

        // a lower threshold: 3 stars now lead to the store dialog
        remoteConfig("rate_dialog_frequency" to 3, "rate_dialog_min_star" to 3)
        tap(again.binding.adhRateCancel); idle(1000)
        closeCheckUpdate()
        assertNull(menuClick(activity))
        assertNull(menuClick(activity))
        rate(menuClick(activity)!!, 3)
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<CommonStoreDialog<*>>().any { it.isShowing })
    }
}
