// Stand-in for the zenberix permission library's request screen (com.github.zenberix.common is not
// served): an activity (app theme) that asks Android for the permissions, offers the app's settings
// screen when some are denied, and reports the result to the builder's listener.
package com.github.zenberix.common

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.tasks.AppSettingsTask

class CommonPermissionActivity : AppCompatActivity() {
    private var builder: PermissionBuilder? = null
    private var asked: List<String> = emptyList()

    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            handlePermissionResults(result.filterValues { !it }.keys.toList())
        }

    /** Back from the app's settings screen: the answer is what is granted now. */
    val appSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { finishWith(notGranted()) }
    val manageExternalStorageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { finishWith(notGranted()) }
    val systemAlertWindowLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { finishWith(notGranted()) }
    val systemAlertWindowSettingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { finishWith(notGranted()) }

    /** The package whose permissions are asked for: this app. */
    val targetPackageName: String
        get() = packageName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = pending ?: return finish()
        pending = null
        builder = request
        asked = request.permissions?.toList() ?: emptyList()
        requestPermissionsList(notGranted())
    }

    fun requestPermissionsList(permissions: List<String>) {
        permissionsLauncher.launch(permissions.toTypedArray())
    }

    /** Denied ones get the settings dialog when the builder has its texts; else the answer is final. */
    fun handlePermissionResults(denied: List<*>) {
        val deniedNames = denied.map { it.toString() }
        val request = builder
        if (deniedNames.isEmpty() || request?.deniedMessage == null) return finishWith(deniedNames)
        AlertDialog.Builder(this)
            .setTitle(request.deniedTitle)
            .setMessage(request.deniedMessage)
            .setPositiveButton(request.gotoSettingButtonText) { _, _ -> AppSettingsTask(this, ArrayList(deniedNames), 0).invoke() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> finishWith(deniedNames) }
            .setOnCancelListener { finishWith(deniedNames) }
            .show()
    }

    private fun notGranted() = asked.filterNot(CommonPermissionUtil::isPermissionGranted)

    private fun finishWith(denied: List<String>) {
        val listener = builder?.listener
        builder = null
        if (denied.isEmpty()) listener?.onGranted() else listener?.onDenied(denied)
        finish()
    }

    companion object {
        private var pending: PermissionBuilder? = null

        /** Opens the request screen for [builder]; one request at a time. */
        fun start(builder: PermissionBuilder) {
            pending = builder
            builder.context.startActivity(
                Intent(builder.context, CommonPermissionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
