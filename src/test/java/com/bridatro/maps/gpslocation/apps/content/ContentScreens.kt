package com.bridatro.maps.gpslocation.apps.content

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the content-screen tests: start the app to home, tap, wait. */
object ContentScreens {
    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** LaunchApp.start(), then the main looper until home (Continue on the last onboarding page). */
    fun startAtHome(): FragmentActivity {
        // rated 5 stars before: the rate dialog (every rate_dialog_frequency-th menu click) stays out of the way
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("RATE_DIALOG", 0).edit().putInt("RATE_GIVEN_RATE", 5).commit()
        val activity = LaunchApp.start().get() as FragmentActivity
        LaunchApp.toHome(activity)
        return activity
    }

    fun nav(activity: Activity): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    fun current(activity: Activity): Fragment? =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** A finger's tap through the window at the view (the app's tiles and rows answer touches, not clicks). */
    fun tap(view: View) {
        // a person's pace: the app drops a second navigation within 300 ms of the last one
        idle(350)
        LaunchApp.tap(view)
        idle(600)
    }

    /** Runs the main looper (and lets background work and the stub server answer) until [done]. */
    fun waitUntil(what: String, done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) return
            idle(100)
            Thread.sleep(15)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
