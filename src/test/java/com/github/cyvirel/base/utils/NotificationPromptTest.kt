package com.github.cyvirel.base.utils

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity
import com.github.cyvirel.base.main.MainActivityState
import com.github.cyvirel.json_api.model.Resource
import com.github.cyvirel.utils.analytics.SessionAnalyticsManager
import com.github.cyvirel.utils.analytics.SessionType
import com.github.cyvirel.utils.configs.RemoteConfigApp
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.zenberix.common.CommonPermissionActivity
import com.github.zenberix.common.CommonPermissionProvider
import com.gitlab.dalrevio.NotificationReceiver
import com.gitlab.dalrevio.RemoteNotification
import com.gitlab.dalrevio.RemoteNotificationManager
import com.gitlab.dalrevio.model.NotificationData
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The notification permission prompt at the moment remote config names (notif_permission,
 * notification_permission_session_count / nth_home_seen), then notifyCheckComplete: a granted prompt on
 * home starts the remote notifications, whose alarm shows a notification that opens the app and logs
 * the click.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NotificationPromptTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // one prompt per process: each test starts as a fresh process would
        setStatic("cachedConfig", null)
        setStatic("permissionRequested", false)
        MainActivityState.isNotificationPermissionHomeChecked = false
        MainActivityState.isNotificationPermissionNavigationChecked = false
    }

    /** Remote config is a process-wide singleton that the app sets up before @Before: the next test's app sets it up afresh. */
    @After
    fun resetRemoteConfig() {
        RemoteConfigUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        RemoteConfigApp.instance = null
    }

    private fun setStatic(name: String, value: Any?) =
        PostNotificationPermissionUtils::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)

    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun events() = FirebaseAnalytics.getInstance(app).loggedEvents.map { it.name }

    private fun nextPermissionScreen() = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.component?.className == CommonPermissionActivity::class.java.name }

    @Test
    fun onHome_grantedPrompt_startsRemoteNotifications_whoseNotificationOpensTheApp() {
        // the values remote config would send: ask on the first home view (the stand-in has no fetch)
        setStatic("cachedConfig", PostNotificationPermissionUtils.Companion.NotificationPermissionConfig("home", 1, 1, 1))
        val activity = LaunchApp.start().get()
        LaunchApp.toHome(activity)

        val request = nextPermissionScreen()
        assertNotNull("home asks for the notification permission", request)
        val screen = Robolectric.buildActivity(CommonPermissionActivity::class.java, request).setup().get()
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertTrue(events().contains("permission_post_notification_granted"))
        assertTrue(MainActivityState.isNotificationPermissionNavigationChecked)

        // notifyCheckComplete(true) started RemoteNotification with the app's config
        val config = RemoteNotificationManager().remoteNotificationConfig
        assertNotNull(config)
        assertEquals(MainActivity::class.java, config!!.clickClass)
        assertEquals(R.drawable.ic_radar, config.icon)

        // the texts the backend's /notification sends, handed over as its fetch returns them
        val text = NotificationData("5", mapOf("en" to "Speed check"), mapOf("en" to "Radar ahead"))
        runBlocking { withTimeout(60_000) { RemoteNotification(config) { Resource.Success(listOf(text), null, null) }.job!!.join() } }
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.getStringExtra("title") == "Speed check" }

        NotificationReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(5)
        assertNotNull(shown)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        idle()
        assertTrue(events().contains("remote_notification_clicked"))
    }

    @Test
    fun homePrompt_waitsForTheSessionAndHomeCounts_andAsksOncePerProcess() {
        Robolectric.setupContentProvider(CommonPermissionProvider::class.java, "com.bridatro.maps.gpslocation.apps.zenberix")
        resetRemoteConfig()
        RemoteConfigApp.instance = RemoteConfigApp(app, mapOf(
            "notif_permission" to "Home",
            "notification_permission_session_count" to 2,
            "notification_permission_nth_home_seen" to 2
        ))
        RemoteConfigUtils.getInstance().init(app, null)
        val utils = PostNotificationPermissionUtils(app)
        val results = mutableListOf<Boolean>()
        LocalDatabase.appContext = app
        SessionAnalyticsManager.recordSession(SessionType.SPLASH)
        assertEquals(1, SessionAnalyticsManager.getSessionCount(SessionType.SPLASH))
        utils.checkPermission(5) { results += it }              // too few sessions
        SessionAnalyticsManager.recordSession(SessionType.SPLASH)
        utils.checkPermission(1) { results += it }              // too few home views
        utils.checkOnboardingPermission(2) { results += it }    // the target is home, not onboarding
        assertTrue(results.all { !it })
        assertNull(nextPermissionScreen())

        utils.checkPermission(2) { results += it }              // the second home view asks
        assertNotNull(nextPermissionScreen())
        val before = results.size
        utils.checkPermission(3) { results += it }              // asked once per process
        assertEquals(listOf(false), results.drop(before))
        assertNull(nextPermissionScreen())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        utils.checkPermission(0) { results += it }              // already granted: true at once
        assertEquals(true, results.last())
    }
}
