/*
 * Wraps the common permission builder in a static API. checkPermission fills a builder with a
 * relaying listener, the denial dialog's localized texts and a copy of the requested names, then
 * starts the check. Results reach the caller's AdhPermissionListener through onGranted or
 * onDenied. arePermissionsGranted only reads the current grant state and never asks the user. The
 * dialog texts are read through the builder's own context, so that context must be usable before
 * check is called.
 */
package com.github.zenberix

import android.util.Log
import com.github.cyvirel.utils.R
import com.github.zenberix.common.CommonPermission
import com.github.zenberix.common.CommonPermissionUtil
import com.github.zenberix.common.PermissionBuilder
import com.github.zenberix.common.PermissionListener

class AdhPermissionChecker {

    companion object {
        fun checkPermission(permissions: Array<String>, listener: AdhPermissionListener) {
            val permissionBuilder: PermissionBuilder = CommonPermission.Builder()
            // Relays each result to the caller, and logs the denied names before forwarding a
            // denial.
            permissionBuilder.listener = object : PermissionListener {
                override fun onGranted() {
                    listener.onGranted()
                }

                override fun onDenied(deniedPermissions: List<String>) {
                    Log.d("ADH_Utils", "Denied permissions: $deniedPermissions", null)
                    listener.onDenied(deniedPermissions)
                }
            }
            permissionBuilder.gotoSettingButtonText =
                permissionBuilder.context.getText(R.string.adh_go_to_settings)
            permissionBuilder.deniedTitle = permissionBuilder.context.getText(R.string.adh_denied_title)
            permissionBuilder.deniedMessage = permissionBuilder.context.getText(R.string.adh_denied_message)
            // Passes a copy, so changes the caller makes to its array after this call do not alter
            // the set being checked.
            permissionBuilder.permissions = permissions.copyOf()
            try {
                permissionBuilder.check()
            } catch (e: Exception) {
                e.printStackTrace()
                // Report every requested permission as denied when the request could not be started
                permissionBuilder.listener?.onDenied(permissionBuilder.permissions?.toList() ?: emptyList())
            }
        }

        /** [checkPermission] under the name PiriMapLocationAccess calls it by. */
        fun checkPermissions(permissions: Array<String>, listener: AdhPermissionListener) = checkPermission(permissions, listener)

        /**
         * Returns false at the first permission that is not granted. An empty array yields true,
         * because the loop never runs.
         */
        fun arePermissionsGranted(permissions: Array<String>): Boolean {
            for (permission in permissions) {
                if (!CommonPermissionUtil.isPermissionGranted(permission))
                    return false
            }

            return true
        }

        fun arePermissionsGranted(permission: String): Boolean = arePermissionsGranted(arrayOf(permission))

        /**
         * Result contract for checkPermission. onDenied receives the names the builder reports, or
         * every requested name when the check could not start.
         */
        interface AdhPermissionListener {
            fun onGranted()
            fun onDenied(deniedPermissions: List<String>)
        }

        /**
         * Adapts a no-argument action into a listener that runs the action on grant and ignores
         * denial.
         */
        private class CheckPermissionAndRunListener(
            val action: () -> Unit
        ) : AdhPermissionListener {
            override fun onGranted() {
                action()
            }

            override fun onDenied(deniedPermissions: List<String>) {}
        }
    }
}
