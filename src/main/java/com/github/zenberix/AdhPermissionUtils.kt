/*
 * Turns the checker's two-callback results into a single boolean for callers. The location check
 * requests fine and coarse location together. The notification check maps the permission to a
 * short name, logs a "shown" event, then logs a granted or denied event before reporting. Below
 * API 33 (TIRAMISU) notifications need no runtime request, so the result is true without asking
 * the user.
 */
package com.github.zenberix

import android.content.Context
import android.os.Build
import android.util.Log
import com.github.cyvirel.utils.event.FirebaseUtils
import java.util.Locale

object AdhPermissionUtils {

    fun checkPermissionForLocation(listener: AdhPermissionListener) {
        // Both names go through one check, so any onDenied becomes false, whichever names it
        // lists.
        val permissions = arrayOf(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        )
        AdhPermissionChecker.checkPermission(permissions, object : AdhPermissionChecker.Companion.AdhPermissionListener {
            override fun onGranted() {
                listener.onResult(true)
            }

            override fun onDenied(deniedPermissions: List<String>) {
                listener.onResult(false)
            }
        })
    }

    fun checkPostNotificationPermission(context: Context, listener: AdhPermissionListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = "android.permission.POST_NOTIFICATIONS"
            // Short name of the permission used in analytics event names
            val permissionName = when {
                // Branches are tried in order and the first substring match wins. Here the
                // constant contains POST_NOTIFICATIONS, so the result is "notification".
                permission.contains("CAMERA") -> "camera"
                permission.contains("RECORD_AUDIO") -> "audio"
                permission.contains("READ_EXTERNAL_STORAGE") ||
                        permission.contains("WRITE_EXTERNAL_STORAGE") -> "storage"
                permission.contains("READ_MEDIA_IMAGES") -> "images"
                permission.contains("READ_MEDIA_VIDEO") -> "video"
                permission.contains("READ_MEDIA_AUDIO") -> "audio"
                permission.contains("ACCESS_FINE_LOCATION") ||
                        permission.contains("ACCESS_COARSE_LOCATION") -> "location"
                permission.contains("POST_NOTIFICATIONS") -> "notification"
                permission.contains("READ_CONTACTS") ||
                        permission.contains("WRITE_CONTACTS") -> "contacts"
                else -> permission.substringAfterLast('.').lowercase(Locale.ROOT)
            }
            // Logged before the request starts, giving permission_showed_notification, so it is
            // recorded even if no result follows.
            FirebaseUtils.logEvent(context, "permission_showed_${permissionName}")
            AdhPermissionChecker.checkPermission(arrayOf(permission),
                object: AdhPermissionChecker.Companion.AdhPermissionListener {
                    override fun onGranted() {
                        // Grant and denial events reuse the same short name, e.g.
                        // permission_granted_notification.
                        PermissionEvents.logPermissionGranted(context, permissionName)
                        listener.onResult(true)
                    }

                    override fun onDenied(deniedPermissions: List<String>) {
                        PermissionEvents.logPermissionDenied(context, permissionName)
                        listener.onResult(false)
                    }
                }
            )
        } else {
            // On older systems the caller is told the permission is granted, and no analytics
            // events are logged.
            Log.d("ADH_PermissionUtils", "not need for post notification permission", null)
            listener.onResult(true)
        }
    }

    /**
     * Single-boolean callback, where true means granted or not required on this API level.
     */
    interface AdhPermissionListener {
        fun onResult(isGranted: Boolean)
    }
}
