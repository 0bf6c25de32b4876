/*
 * Handles one permission step for a CommonPermissionActivity. Kind 0 opens this app's details page
 * in system settings through appSettingsLauncher. Any other kind requests the given permissions
 * directly, and that is also the fallback when the launch throws.
 */
package app.tasks

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.github.zenberix.common.CommonPermissionActivity
import com.github.zenberix.common.CommonPermissionProvider
import java.util.ArrayList

class AppSettingsTask(
    val activity: CommonPermissionActivity,
    val permissions: ArrayList<String>,
    val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        if (kind != 0) {
            activity.requestPermissionsList(permissions)
        } else {
            try {
                activity.appSettingsLauncher.launch(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The package name comes from CommonPermissionProvider's application
                        // context, not from the activity.
                        data = Uri.parse("package:${CommonPermissionProvider.getAppContext().packageName}")
                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
                activity.requestPermissionsList(permissions)
            }
        }
    }
}
