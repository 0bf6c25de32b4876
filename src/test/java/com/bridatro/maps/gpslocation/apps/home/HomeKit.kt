package com.bridatro.maps.gpslocation.apps.home

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarIcon
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Not a test: the start path to home (as StartTest) and the taps the home tests share. */
object HomeKit {
    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * LaunchApp.start(), then the looper until home (Continue on the last onboarding page). Unless [rated] is false the
     * user has rated 5 stars before, so the rate dialog (every rate_dialog_frequency-th menu click) stays out of the way.
     */
    fun toHome(rated: Boolean = true): MainActivity {
        if (rated) RuntimeEnvironment.getApplication().getSharedPreferences("RATE_DIALOG", 0).edit().putInt("RATE_GIVEN_RATE", 5).commit()
        val activity = LaunchApp.start().get() as MainActivity
        // as a device does: unbinding a connection that never bound throws (Robolectric would call its onServiceDisconnected)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true)
        // as a device does: binding RadarService (home's card, the HUD) connects to the service under its name
        LaunchApp.bindRadarService()
        LaunchApp.toHome(activity)
        // the onboarding interstitial may still sit over home: closed as a user would
        idle(1000); LaunchApp.closeShownAd(); idle(1000)
        return activity
    }

    fun navHost(activity: Activity) =
        (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun nav(activity: Activity): NavController = navHost(activity).navController

    /** A finger's tap on [view] (LaunchApp.tap), then the time its screen takes to answer. */
    fun tap(view: View) {
        LaunchApp.tap(view)
        idle(600)
    }

    fun toolbar(activity: Activity): ToolbarView = activity.findViewById(R.id.app_toolbar)

    /** The toolbar icons shown now, by the viewId they were registered under. */
    fun toolbarIcons(activity: Activity): Map<String, View> {
        val bar = toolbar(activity)
        val out = LinkedHashMap<String, View>()
        for (c in listOf(bar.leftContainer, bar.rightContainer))
            for (i in 0 until c.childCount) (c.getChildAt(i) as? ToolbarIcon)?.viewsById?.let { out.putAll(it) }
        return out
    }
}

/** Thrown in place of the process exit the exit paths end with (exitProcess would end the test JVM). */
class ExitTrapped(val status: Int) : SecurityException("exit($status)")

/** Runs [block] with System.exit turned into [ExitTrapped]; returns the exit status, or null when none was asked. */
fun trapExit(block: () -> Unit): Int? {
    val before = System.getSecurityManager()
    @Suppress("DEPRECATION")
    System.setSecurityManager(object : SecurityManager() {
        override fun checkPermission(perm: java.security.Permission) {}
        override fun checkPermission(perm: java.security.Permission, context: Any?) {}
        override fun checkExit(status: Int) { throw ExitTrapped(status) }
    })
    try {
        block(); return null
    } catch (e: Throwable) {
        var c: Throwable? = e
        while (c != null) { if (c is ExitTrapped) return c.status; c = c.cause }
        throw e
    } finally {
        @Suppress("DEPRECATION")
        System.setSecurityManager(before)
    }
}

/** Remote config values for a test, over the app's defaults (the Firebase stand-in answers them as set defaults). */
fun remoteConfig(vararg values: Pair<String, Any>) {
    com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
        .setDefaultsAsync(com.bridatro.maps.gpslocation.apps.utils.RemoteUtils.defaultRemoteConfig + values)
}
