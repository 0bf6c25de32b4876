/*
 * Logs a granted or denied event under the given short name, then forwards to a checker-style
 * listener. Unlike the boolean adapters, it passes the denied names to the wrapped listener
 * intact.
 */
package com.github.zenberix

import android.content.Context

private class GalleryPermissionListener1(
    val context: Context,
    val permissionName: String,
    val listener: AdhPermissionChecker.Companion.AdhPermissionListener
): AdhPermissionChecker.Companion.AdhPermissionListener {
    override fun onGranted() {
        PermissionEvents.logPermissionGranted(context, permissionName)
        listener.onGranted()
    }

    override fun onDenied(deniedPermissions: List<String>) {
        PermissionEvents.logPermissionDenied(context, permissionName)
        listener.onDenied(deniedPermissions)
    }
}
