package com.bridatro.maps.gpslocation.apps

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import androidx.viewpager2.widget.ViewPager2
import com.github.ai.api.RetrofitClient
import com.github.ai.stub.AiApiStubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Not a test: the app's start command. Creates the Application and the launcher activity under
 * Robolectric, runs the main looper, and writes a PNG of each screen reached under target/launch/
 * (splash, each onboarding page, home). Run: mvn test -Dtest=LaunchApp
 * With -Dapp.debuggable=true the app starts as a debuggable build: its debug bubble shows, and a tap on it
 * at home opens the debug panel, written last.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the Application is created in start(), so that the debug switch can mark it before its onCreate
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchApp {
    @Test
    fun launch() {
        val controller = start()
        val outDir = File("target/launch").absoluteFile.apply { mkdirs() }
        var last = ""
        var shot = 0
        repeat(240) {
            val activity = controller.get()
            val screen = screenOf(activity)
            if (screen != last) {
                last = screen
                shot++
                // home fades its tiles in; each page fades its title, then its text in (animations step with the frames)
                if (screen == "home") shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
                else repeat(36) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
                write(activity, File(outDir, "%02d-%s.png".format(shot, screen)))
            }
            if (screen == "home" && debuggable()) {
                // the onboarding interstitial may still sit over home; then the debug bubble opens the debug panel, as a finger's tap does
                closeShownAd()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
                tap(com.github.cyvirel.utils.debug.DebugOverlayManager.bubbleView!!)
                val intent = shadowOf(activity).nextStartedActivity
                @Suppress("UNCHECKED_CAST")
                val panel = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                write(panel, File(outDir, "%02d-debug-panel.png".format(shot + 1)))
            }
            if (screen == "home") return
            // a full-screen ad (splash, onboarding) is closed with its close button, as a user would
            closeShownAd()
            // the last page waits for its Continue button
            if (screen == "onboarding-last") activity.findViewById<View>(R.id.button_continue)?.takeIf { it.isShown }?.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    companion object {
        /** The start command's debug switch: the Maven property app.debuggable, passed on by surefire. */
        fun debuggable() = System.getProperty("app.debuggable").toBoolean()

        /** Starts the app as a device would: the manifest's providers, then the launcher activity. */
        fun start(): ActivityController<Activity> {
            // a debug build: the app's flags carry FLAG_DEBUGGABLE before its onCreate (as a debuggable manifest gives them)
            if (debuggable()) ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback { app, stage ->
                if (stage == ApplicationStage.PRE_ON_CREATE) app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
            }
            // the nearby-places stub server on 127.0.0.1; NearbyPlaceRetrofitClient's base URL setting points at it
            stubserver.nearby.NearbyPlacesStubServer.start()
            // the map search's geocoder stub (stubs/geocoder-server) on 127.0.0.1; LocationClient's base URL setting points at it
            stubserver.geocoder.GeocoderStubServer.start()
            // the content backend (json_api) is the local stub; its base URL setting points there
            backendstub.JsonBackendStub.start()
            // the router (Valhalla-style, stubs/router-server) on 127.0.0.1; MapRepository's router.base_url setting points at it
            stubserver.router.RouterStubServer.start()
            // frames come with the clock, not ahead of it: home runs an endless tile animation
            ShadowChoreographer.setPaused(true)
            // the AI API stand-in (stubs/ai-server) on 127.0.0.1: the AI client's base URL setting points at it
            System.setProperty(RetrofitClient.BASE_URL_PROPERTY, AiApiStubServer.startShared().baseUrl())
            val app = RuntimeEnvironment.getApplication()
            // a fresh process: the rate dialog's one prefs instance (RateSharedPrefs.instance) of an earlier test's app is dropped
            com.github.cyvirel.base.dialog.rate_dialog.RateSharedPrefs.instance = null
            freshMapData()
            // a fresh process: the map's location engine (over an earlier test's LocationManager) and its navigation are dropped
            com.github.cyvirel.pirimap.data.repository.MapRepository.let { repository ->
                repository.navigationRequests.value = com.github.cyvirel.pirimap.data.repository.MapRepository.NavigationRequest.Stop
                repository.activeCount = 0
                repository.updateState()
                repository.locationEngine = null
                repository.navigationSession = null
            }
            // as on a device, unbinding a service (home's radar service, on leaving home) does not call onServiceDisconnected
            shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
            // the device's network has internet (the content backend is the local stub)
            val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
            val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            @Suppress("DEPRECATION")
            val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers ?: emptyArray()
            for (p in providers) {
                // with the manifest's own entry (flags, meta-data): FileProvider checks them
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(p.name) as Class<ContentProvider>).create(p)
            }
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup()
            ShadowLooper.idleMainLooper()
            return controller
        }

        /**
         * Robolectric starts no service on bind: every bindService of the app (home's map card, the HUD) gets the
         * RadarService the system would create, returned here.
         */
        fun bindRadarService(): com.bridatro.maps.gpslocation.apps.service.RadarService {
            val app = RuntimeEnvironment.getApplication()
            val intent = android.content.Intent(app, com.bridatro.maps.gpslocation.apps.service.RadarService::class.java)
            val service = Robolectric.buildService(com.bridatro.maps.gpslocation.apps.service.RadarService::class.java, intent).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(android.content.ComponentName(app, service.javaClass), service.onBind(intent))
            return service
        }

        /**
         * A fresh process for the map: its search database and navigation profile (one instance each) of an earlier
         * test's app are dropped, and the map repository's location source over that app is stopped and dropped.
         */
        fun freshMapData() {
            for (c in listOf(com.github.cyvirel.pirimap.data.database.PiriNavDatabase::class.java, com.github.cyvirel.pirimap.data.repository.PiriNavRepository::class.java)) {
                val field = c.getDeclaredField("INSTANCE").apply { isAccessible = true }
                (field.get(null) as? androidx.room.RoomDatabase)?.close()
                field.set(null, null)
            }
            with(com.github.cyvirel.pirimap.data.repository.MapRepository) {
                activeCount = 0
                updateState()
                appContext = null
                locationEngine = null
            }
        }

        /** Runs the main looper until home shows, as a user gets there: the splash and onboarding ads closed, Continue on the last page. */
        fun toHome(activity: Activity) {
            var screen = screenOf(activity)
            for (i in 0 until 240) {
                if (screen == "home") break
                closeShownAd()
                if (screen == "onboarding-last") activity.findViewById<View>(R.id.button_continue)?.takeIf { it.isShown }?.performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                screen = screenOf(activity)
            }
            org.junit.Assert.assertEquals("home", screen)
        }

        /** The close button of the full-screen ad on screen (the AppLovin stand-in's placeholder), if one is. */
        fun shownAdClose(): android.widget.Button? {
            fun find(v: View): android.widget.Button? = when {
                v is android.widget.Button && v.text.toString() == "Close" -> v
                v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
                else -> null
            }
            return org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }
                .firstNotNullOfOrNull { d -> d.window?.decorView?.let { find(it) } }
        }

        /** Closes the full-screen ad on screen with its close button; true if one was. */
        fun closeShownAd(): Boolean {
            val close = shownAdClose() ?: return false
            close.performClick()
            return true
        }

        /** The visible start slot, and for onboarding the page shown. */
        fun screenOf(activity: Activity): String {
            fun shown(id: Int) = activity.findViewById<View>(id)?.visibility == View.VISIBLE
            return when {
                shown(com.github.cyvirel.base.R.id.common_main_home_slot) -> "home"
                shown(com.github.cyvirel.base.R.id.common_main_onboarding_slot) -> {
                    val pager = activity.findViewById<ViewPager2>(com.github.cyvirel.base.R.id.pager)
                    val count = pager?.adapter?.itemCount ?: 0
                    val page = pager?.currentItem ?: 0
                    if (count > 0 && page == count - 1) "onboarding-last" else "onboarding-${page + 1}"
                }
                shown(com.github.cyvirel.base.R.id.common_main_splash_slot) -> "splash"
                else -> "none"
            }
        }

        /**
         * Taps the view as a finger does: a touch at its centre on screen, dispatched to the root of its window
         * (activity, dialog or popup), so a covered, hidden or zero-size control is missed as on a device.
         */
        fun tap(view: View) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val x = at[0] + view.width / 2f
            val y = at[1] + view.height / 2f
            val t = android.os.SystemClock.uptimeMillis()
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            // the click waits behind the frame that draws the pressed state (frames follow the clock)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        fun write(activity: Activity, out: File) {
            val decor = activity.window.decorView
            // a window not laid out yet (frames follow the clock) gets its first frame first
            for (i in 0 until 10) if (!decor.isLaidOut) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("LaunchApp: ${activity.javaClass.simpleName} ${out.name}")
        }
    }
}
