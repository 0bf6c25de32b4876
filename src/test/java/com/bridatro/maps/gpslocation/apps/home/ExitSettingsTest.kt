/*
 * Overrides remote config after home is reached, then presses Back inside trapExit so the process
 * exit comes back as a status. A status of 0 together with a finishing activity shows that no
 * dialog stood in between.
 */
package com.bridatro.maps.gpslocation.apps.home

import com.bridatro.maps.gpslocation.apps.home.HomeKit.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Exit-dialog setting: with remote show_exit_dialog off, Back on home ends the app at once. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExitSettingsTest {
    @Test
    fun showExitDialogOffExitsAtOnce() {
        val activity = HomeKit.toHome()
        remoteConfig("show_exit_dialog" to false)
        val status = trapExit { activity.onBackPressedDispatcher.onBackPressed(); idle(500) }
        assertEquals(0, status)
        assertTrue(activity.isFinishing)
    }
}
