// Stand-in for the zenberix permission library's checks (com.github.zenberix.common is not served).
package com.github.zenberix.common

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object CommonPermissionUtil {
    fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(CommonPermissionProvider.getAppContext(), permission) ==
            PackageManager.PERMISSION_GRANTED
}
