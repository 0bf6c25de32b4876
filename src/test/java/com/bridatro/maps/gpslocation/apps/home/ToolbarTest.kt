package com.bridatro.maps.gpslocation.apps.home

import android.view.View
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.home.HomeKit.idle
import com.bridatro.maps.gpslocation.apps.home.HomeKit.nav
import com.bridatro.maps.gpslocation.apps.home.HomeKit.tap
import com.bridatro.maps.gpslocation.apps.home.HomeKit.toolbar
import com.bridatro.maps.gpslocation.apps.home.HomeKit.toolbarIcons
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Toolbar of a free user: on home the app icon, check-update, PRO (paywall_enable is on by default) and settings
 * icons under the home label; settings gets its label and a back icon that goes up; the HUD styles hide the bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ToolbarTest {
    @Test
    fun iconsAndTitlePerDestination() {
        val activity = HomeKit.toHome()
        val nav = nav(activity)
        val bar = toolbar(activity)
        assertTrue(bar.isShown)
        assertEquals(activity.getString(R.string.app_name_toolbar), bar.titleView.text.toString())
        assertEquals(listOf("home_app_icon", "home_check_update", "home_pro", "home_settings"), toolbarIcons(activity).keys.toList())
        assertEquals(View.GONE, bar.subTitleView.visibility)

        tap(toolbarIcons(activity).getValue("home_settings"))
        assertEquals(R.id.settingsFragment, nav.currentDestination!!.id)
        assertEquals(activity.getString(R.string.settings), bar.titleView.text.toString())
        assertEquals(listOf("settings_back"), toolbarIcons(activity).keys.toList())
        tap(toolbarIcons(activity).getValue("settings_back"))
        idle(500)
        assertEquals(R.id.mainFragment, nav.currentDestination!!.id)
        assertTrue(toolbarIcons(activity).containsKey("home_pro"))

        nav.navigate(R.id.hudStyle1Fragment); idle(1000)
        assertFalse(bar.isShown)
        nav.navigateUp(); idle(1000)
        assertTrue(bar.isShown)
    }
}
