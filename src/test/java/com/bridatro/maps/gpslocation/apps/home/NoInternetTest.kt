/*
 * Registers a settings activity for the internet panel, then calls onLost on every network
 * callback held by the shadow ConnectivityManager to simulate the drop. It polls for the
 * NoInternetDialog, taps its retry button, and checks both the started intent's action and that
 * the dialog closed.
 */
package com.bridatro.maps.gpslocation.apps.home

import android.content.ComponentName
import android.content.IntentFilter
import android.provider.Settings
import com.bridatro.maps.gpslocation.apps.home.HomeKit.idle
import com.github.cyvirel.base.dialog.view.NoInternetDialog
import com.github.cyvirel.utils.R
import com.github.cyvirel.utils.utilities.NetworkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** No internet: the network drops on home, the no-internet dialog shows; its retry opens the network settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NoInternetTest {
    @Test
    fun dropShowsDialogAndRetryOpensSettings() {
        val activity = HomeKit.toHome()
        // a settings app that answers the Internet panel
        val settings = ComponentName("com.android.settings", "com.android.settings.Panel")
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.addActivityIfNotPresent(settings)
        // startActivity resolves implicit intents only against filters with the DEFAULT category,
        // so both the activity and that category are registered for the panel action.
        pm.addIntentFilterForActivity(settings, IntentFilter(Settings.Panel.ACTION_INTERNET_CONNECTIVITY).apply { addCategory("android.intent.category.DEFAULT") })

        val cm = shadowOf(activity.getSystemService(android.net.ConnectivityManager::class.java))
        val network = activity.getSystemService(android.net.ConnectivityManager::class.java).activeNetwork
        val callbacks = cm.networkCallbacks
        // The app must already have registered a callback, or the simulated loss would reach no
        // listener.
        assertTrue(callbacks.isNotEmpty())
        callbacks.forEach { it.onLost(network!!) }
        assertFalse(NetworkManager.isConnected)
        var dialog: NoInternetDialog? = null
        // Polls up to 20 times at 500 ms, giving the dialog up to 10 s of looper time to appear,
        // and keeps the latest NoInternetDialog that is showing.
        for (i in 0 until 20) {
            idle(500)
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<NoInternetDialog>().lastOrNull { it.isShowing } ?: continue
            break
        }
        assertTrue(dialog!!.isShowing)

        // drawn on the next frame, then tapped
        idle(500); HomeKit.tap(dialog.findViewById(R.id.btnRetry))
        // The retry must start the internet connectivity panel intent and dismiss the dialog.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, next?.action)
        assertFalse(dialog.isShowing)
    }
}
