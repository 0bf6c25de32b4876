/*
 * Logs a granted or denied analytics event under the given short name, then forwards the outcome
 * as a boolean to an AdhPermissionUtils listener. The list of denied names is dropped.
 */
package com.github.zenberix

import android.content.Context

private class AudioPermissionListener1(
    val context: Context,
    val permissionName: String,
    val listener: AdhPermissionUtils.AdhPermissionListener
): AdhPermissionChecker.Companion.AdhPermissionListener {

    override fun onGranted() {
        PermissionEvents.logPermissionGranted(context, permissionName)
        listener.onResult(true)
    }

    override fun onDenied(deniedPermissions: List<String>) {
        PermissionEvents.logPermissionDenied(context, permissionName)
        listener.onResult(false)
    }
}
