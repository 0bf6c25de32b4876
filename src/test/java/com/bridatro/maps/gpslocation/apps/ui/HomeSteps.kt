package com.bridatro.maps.gpslocation.apps.ui

import android.Manifest
import android.app.Activity
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps the screen tests share: the app's start up to home, a tap, location allowed, the shown screen. */
object HomeSteps {
    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun home(): Activity {
        val activity = LaunchApp.start().get()
        LaunchApp.toHome(activity)
        // home lays out and slides its tiles in
        idle(1000)
        return activity
    }

    /** A finger's tap at the view's centre through its window's root (LaunchApp.tap), then 600 ms. */
    fun tap(v: View) {
        LaunchApp.tap(v)
        idle(600)
    }

    /** Location permission granted and GPS on; home's radar map card then binds RadarService, given here. */
    fun allowLocation() {
        val app = RuntimeEnvironment.getApplication()
        LaunchApp.bindRadarService()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    fun current(activity: Activity): Fragment =
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
}
