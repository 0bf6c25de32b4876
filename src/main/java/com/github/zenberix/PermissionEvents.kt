/*
 * Builds analytics event names by prefixing the short permission name, so "camera" becomes
 * permission_denied_camera or permission_granted_camera. It logs them through FirebaseUtils with
 * the given context.
 */
package com.github.zenberix

import android.content.Context
import com.github.cyvirel.utils.event.FirebaseUtils

object PermissionEvents {

    fun logPermissionDenied(context: Context, permissionName: String) {
        FirebaseUtils.logEvent(context, "permission_denied_${permissionName}")
    }

    fun logPermissionGranted(context: Context, permissionName: String) {
        FirebaseUtils.logEvent(context, "permission_granted_${permissionName}")
    }
}
