package com.bridatro.maps.gpslocation.apps

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.github.cyvirel.base.main.CommonMainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * For job tests that start where a user does: the app started as the start command starts it (LaunchApp.start)
 * on an online device, taken to home as a user would (Continue on the last onboarding page; each full-screen ad
 * and paywall on the way closed with its close button). One start per test class: the app keeps process-wide
 * state, and each test class runs in its own JVM.
 */
abstract class FromHome {
    lateinit var controller: ActivityController<Activity>
    lateinit var activity: CommonMainActivity
    /** Full-screen ads closed on the way to home. */
    var adsClosedOnTheWay = 0

    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun events(): List<String> = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.map { it.name }

    /** The close button of the full-screen ad on screen, if one is. */
    fun shownAdClose(): Button? = LaunchApp.shownAdClose()

    /** A finger's tap through the window, as the touch-click buttons need. */
    fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        LaunchApp.tap(view)
    }

    fun toHome() {
        // the device is online: home starts its ads once the default network has internet
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        controller = LaunchApp.start()
        activity = controller.get() as CommonMainActivity
        var screen = LaunchApp.screenOf(activity)
        for (i in 0 until 240) {
            shownAdClose()?.let { LaunchApp.tap(it); adsClosedOnTheWay++ }
            (activity.supportFragmentManager.findFragmentByTag("paywall_dialog") as? DialogFragment)
                ?.view?.findViewById<View>(R.id.close)?.let { LaunchApp.tap(it) }
            if (screen == "home") break
            if (screen == "onboarding-last") activity.findViewById<View>(R.id.button_continue)?.takeIf { it.isShown }?.let { LaunchApp.tap(it) }
            idle(500); screen = LaunchApp.screenOf(activity)
        }
        assertEquals("home", screen)
        idle(2_000)
    }

    /** The app goes to the background and comes back, as after a press on Home and a tap on its icon. */
    fun backgroundAndBack() {
        controller.pause().stop()
        idle(2_000)
        controller.start().resume()
        idle(500)
    }
}
