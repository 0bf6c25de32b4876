/*
 * Drives the check-update dialog from home twice in one activity, with check as the shared path
 * that taps the toolbar icon and waits out the progress. The first run ends on the radar screen
 * through the full-protection button. Navigating up returns home, so the second run finds the
 * panel in its changed state.
 */
package com.bridatro.maps.gpslocation.apps.home

import android.view.View
import android.widget.TextView
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.home.HomeKit.idle
import com.bridatro.maps.gpslocation.apps.home.HomeKit.nav
import com.bridatro.maps.gpslocation.apps.home.HomeKit.tap
import com.bridatro.maps.gpslocation.apps.home.HomeKit.toolbarIcons
import com.bridatro.maps.gpslocation.apps.ui.dialogs.CheckUpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Check update from the toolbar icon on home: a 2.5 s progress, then for a free user the standard-level panel
 * the first time; its button opens the radar screen. The next check shows the protection-level panel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CheckUpdateTest {
    /**
     * Idles 500 ms so the dialog shows with its loading container, then 3000 ms, past the 2.5 s
     * progress, so the loading container is gone and the free-user panel is visible before the
     * dialog is returned.
     */
    private fun check(activity: android.app.Activity): CheckUpdateDialog {
        tap(toolbarIcons(activity).getValue("home_check_update")); idle(500)
        val dialog = ShadowDialog.getLatestDialog() as CheckUpdateDialog
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.loading_container).visibility)
        idle(3000)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.loading_container).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.no_premium_container).visibility)
        return dialog
    }

    @Test
    fun progressThenPanelThenRadar() {
        val activity = HomeKit.toHome()
        val first = check(activity)
        assertEquals(activity.getString(R.string.check_update_standard_database_status),
            first.findViewById<TextView>(R.id.tvNoPremiumDatabaseStatus).text.toString())
        // animationFinished is false on the first dialog, while the second dialog is expected to
        // report true, so that state carries from one check to the next within the process.
        assertFalse(first.animationFinished)
        tap(first.findViewById(R.id.btnNoPremiumFullProtection)); idle(500)
        assertFalse(first.isShowing)
        assertEquals(R.id.radarFragment, nav(activity).currentDestination!!.id)

        // navigateUp from the radar screen leads back to home, where the check-update toolbar icon
        // that check looks up is present again.
        nav(activity).navigateUp(); idle(1000)
        val second = check(activity)
        assertEquals(activity.getString(R.string.check_update_protection_level_label),
            second.findViewById<TextView>(R.id.tvNoPremiumDatabaseStatus).text.toString())
        assertTrue(second.animationFinished)
    }
}
