/*
 * Robolectric tests that call AdhPermissionUtils.checkPostNotificationPermission and record each
 * outcome the listener reports. When the permission is not yet granted, the call starts
 * CommonPermissionActivity. The test builds that activity from the started intent, answers its
 * request through onRequestPermissionsResult, then presses a button of the latest AlertDialog.
 * After each step the main looper is idled before results, the finishing state or the logged event
 * names are read.
 */
package com.github.zenberix

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.github.evvelia.ContextShare
import com.github.zenberix.common.CommonPermissionActivity
import com.github.zenberix.common.CommonPermissionProvider
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The notification permission prompt through the zenberix stand-in: granted when Robolectric's
 * shadow grants it, denied when the request is refused, and granted after a visit to the app
 * settings screen offered by the "denied" dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdhPermissionUtilsTest {
    private lateinit var app: Application
    /**
     * JUnit makes a new instance for each test, so this starts empty. Comparing it with a whole
     * list checks the outcome and also that it was reported exactly once.
     */
    private val results = mutableListOf<Boolean>()
    private val listener = object : AdhPermissionUtils.AdhPermissionListener {
        override fun onResult(isGranted: Boolean) {
            results += isGranted
        }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        ContextShare.appContext = app
        // Robolectric creates the provider and attaches it under this authority, running its
        // onCreate before the test body.
        Robolectric.setupContentProvider(CommonPermissionProvider::class.java, "com.bridatro.maps.gpslocation.apps.zenberix")
    }

    /**
     * Runs the tasks queued on the main looper, so posted callbacks and dialogs take effect before
     * the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun events() = FirebaseAnalytics.getInstance(app).loggedEvents.map { it.name }

    /** The permission screen the request opened, after it has asked Android. */
    private fun permissionScreen(): CommonPermissionActivity {
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CommonPermissionActivity::class.java.name, started.component?.className)
        // setup() runs create, start and resume. The request must already have been made by then,
        // because the next line reads it without any further step.
        val activity = Robolectric.buildActivity(CommonPermissionActivity::class.java, started).setup().get()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        return activity
    }

    /**
     * Replays the recorded request code and permission array with one result code, as the system
     * reply would arrive. It then idles so the activity's response runs.
     */
    private fun CommonPermissionActivity.answer(result: Int) {
        val asked = shadowOf(this).lastRequestedPermission
        onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
        idle()
    }

    private fun deniedDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun grantedByTheShadow_reportsGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AdhPermissionUtils.checkPostNotificationPermission(app, listener)
        idle()
        assertEquals(listOf(true), results)
        assertTrue(events().containsAll(listOf("permission_showed_notification", "permission_granted_notification")))
    }

    @Test
    fun refused_reportsDeniedAfterTheDeniedDialog() {
        AdhPermissionUtils.checkPostNotificationPermission(app, listener)
        val activity = permissionScreen()
        activity.answer(PackageManager.PERMISSION_DENIED)
        // A refusal alone reports nothing; the listener waits for the choice made in the denied
        // dialog.
        assertTrue(results.isEmpty())

        // The negative button ends the flow: false is reported once and the permission activity
        // finishes.
        deniedDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(listOf(false), results)
        assertTrue(activity.isFinishing)
        assertTrue(events().contains("permission_denied_notification"))
    }

    @Test
    fun refused_thenAllowedInAppSettings_reportsGranted() {
        AdhPermissionUtils.checkPostNotificationPermission(app, listener)
        val activity = permissionScreen()
        activity.answer(PackageManager.PERMISSION_DENIED)

        deniedDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The positive button opens the app details settings screen for a result, with a package:
        // URI built from the application's package name.
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals("package:${app.packageName}", settings.intent.dataString)

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The settings screen returns RESULT_CANCELED, yet true is expected. So the outcome
        // follows the permission granted just before, not the result code.
        shadowOf(activity).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(listOf(true), results)
    }
}
