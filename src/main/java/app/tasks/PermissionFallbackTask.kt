/*
 * Builds the intent itself and picks the route by kind. Kind 0 opens the all-files-access screen
 * for targetPackageName, and kind 1 asks for MANAGE_EXTERNAL_STORAGE directly. Kind 2 opens the
 * overlay-permission screen, and every other kind asks for SYSTEM_ALERT_WINDOW directly. Both
 * settings launches fall back to the matching direct request if they throw.
 */
package app.tasks

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.github.zenberix.common.CommonPermissionActivity

class PermissionFallbackTask(
    val activity: CommonPermissionActivity,
    val kind: Int,
) : Function0<Unit> {

    private companion object {
        /**
         * This is the settings action string for the per-app all-files-access screen, which is
         * launched with a package URI.
         */
        const val MANAGE_EXTERNAL_APK_ACTION = "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION"
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                try {
                    activity.manageExternalStorageLauncher.launch(
                        Intent(MANAGE_EXTERNAL_APK_ACTION).apply {
                            data = Uri.parse("package:" + activity.targetPackageName)
                        }
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.requestPermissionsList(listOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE))
                }
            }
            1 -> {
                // Kind 1 skips the settings screen and requests the permission straight away.
                activity.requestPermissionsList(listOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE))
            }
            2 -> {
                try {
                    // Uses targetPackageName when set and otherwise the activity's own package, so
                    // the URI always names some package.
                    val packageName = activity.targetPackageName ?: activity.applicationContext.packageName
                    // This route uses systemAlertWindowSettingLauncher, a different launcher from
                    // IntentLaunchTask's systemAlertWindowLauncher, so results come back to a
                    // separate callback.
                    activity.systemAlertWindowSettingLauncher.launch(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.fromParts("package", packageName, null),
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.requestPermissionsList(listOf(Manifest.permission.SYSTEM_ALERT_WINDOW))
                }
            }
            else -> {
                // Every kind other than 0 to 2 lands here and requests overlay permission
                // directly.
                activity.requestPermissionsList(listOf(Manifest.permission.SYSTEM_ALERT_WINDOW))
            }
        }
    }
}
