/*
 * Checker listener for location that always logs under the fixed name "location", giving
 * permission_granted_location or permission_denied_location. It then reports a boolean to an
 * AdhPermissionUtils listener.
 */
package com.github.zenberix

import android.content.Context

/** The name PiriMapLocationAccess uses for [LocationPermissionCallback]. */
typealias LocationPermissionListener = LocationPermissionCallback

class LocationPermissionCallback(
    val context: Context,
    val callback: AdhPermissionUtils.AdhPermissionListener
): AdhPermissionChecker.Companion.AdhPermissionListener {

    override fun onGranted() {
        PermissionEvents.logPermissionGranted(context, "location")
        callback.onResult(true)
    }

    /**
     * The denied names are ignored, so any denial becomes false.
     */
    override fun onDenied(deniedPermissions: List<String>) {
        PermissionEvents.logPermissionDenied(context, "location")
        callback.onResult(false)
    }
}
