package com.bridatro.maps.gpslocation.apps.home

import android.view.View
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.home.HomeKit.idle
import com.bridatro.maps.gpslocation.apps.home.HomeKit.tap
import com.bridatro.maps.gpslocation.apps.ui.fragments.HomeFragment
import com.github.cyvirel.base.dialog.view.CommonExitDialog
import com.github.cyvirel.base.exit_waiting.CommonExitWaitingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.github.cyvirel.utils.integration.CommonMenuClick
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Exit: one tap on home's exit button shows its label for 2.5 s; a second tap within that time opens the exit
 * dialog (dialog_app_exit); "explore" closes it, keeps the app and slides the label out; Back on home opens it too,
 * and "exit" leaves through the exit waiting screen (after the exit interstitial) and finishes the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExitTest {
    @Test
    fun exitButtonTwiceThenBackAndExit() {
        val activity = HomeKit.toHome()
        val button = activity.findViewById<View>(R.id.home_exit_button)
        val label = activity.findViewById<View>(R.id.home_exit_label)
        assertTrue(button.isShown)

        // one tap: the label only; after 2.5 s it is taken back, so the next tap starts over
        val home = HomeKit.navHost(activity).childFragmentManager.fragments.last() as HomeFragment
        val before = ShadowDialog.getLatestDialog()
        LaunchApp.tap(button); idle(300)
        assertEquals(View.VISIBLE, label.visibility)
        assertTrue(home.isExitLabelVisible)
        idle(3000)
        assertFalse(home.isExitLabelVisible)
        LaunchApp.tap(button); idle(300)
        assertTrue(ShadowDialog.getLatestDialog() === before)

        // a second tap within 2.5 s: the dialog; explore keeps the app open and takes the label back
        idle(1000); LaunchApp.tap(button); idle(500)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is CommonExitDialog<*> && dialog.isShowing)
        tap(dialog.findViewById(R.id.app_explore)); idle(500)
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
        assertFalse(home.isExitLabelVisible)

        // Back on home: the dialog again. The exit interstitial is the menu-click one that the app's initAds loads
        // (not yet run at this point of the test's start); exit shows it, then the exit waiting screen
        if (CommonMenuClick.intersRunner == null) { activity.getInitManager().initAds(activity); idle(1000) }
        activity.onBackPressedDispatcher.onBackPressed(); idle(500)
        val second = ShadowDialog.getLatestDialog()
        assertTrue(second !== dialog && second is CommonExitDialog<*> && second.isShowing)
        val early = trapExit { tap(second.findViewById(R.id.app_exit)); idle(1000); LaunchApp.closeShownAd(); idle(1000) }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("exit status $early", CommonExitWaitingActivity::class.java.name, next?.component?.className)
        assertTrue(activity.isFinishing)

        // the waiting screen closes itself after 3 s, the last of the app
        val waiting = Robolectric.buildActivity(CommonExitWaitingActivity::class.java, next).setup().get()
        assertFalse(waiting.isFinishing)
        idle(3500)
        assertTrue(waiting.isFinishing)
    }
}
