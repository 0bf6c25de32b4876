/*
 * Launches a caller-built Intent. Kind 0 sends it through manageExternalStorageLauncher and any
 * other kind through systemAlertWindowLauncher. If the launch throws, the stack trace is printed
 * and only the single matching permission is requested through requestPermissionsList.
 */
package app.tasks

import android.Manifest
import android.content.Intent
import com.github.zenberix.common.CommonPermissionActivity

class IntentLaunchTask(
    val activity: CommonPermissionActivity,
    val intent: Intent,
    val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                try {
                    // The intent is launched exactly as given. No package data is added here, so
                    // the caller must set any target.
                    activity.manageExternalStorageLauncher.launch(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.requestPermissionsList(listOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE))
                }
            }
            else -> {
                try {
                    activity.systemAlertWindowLauncher.launch(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.requestPermissionsList(listOf(Manifest.permission.SYSTEM_ALERT_WINDOW))
                }
            }
        }
    }
}
