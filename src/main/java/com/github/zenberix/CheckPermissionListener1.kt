/*
 * Passes each result straight through to the wrapped listener unchanged, including the list of
 * denied names.
 */
package com.github.zenberix

private class CheckPermissionListener1(
    val listener: AdhPermissionChecker.Companion.AdhPermissionListener
): AdhPermissionChecker.Companion.AdhPermissionListener {

    override fun onGranted() {
        listener.onGranted()
    }

    override fun onDenied(deniedPermissions: List<String>) {
        listener.onDenied(deniedPermissions)
    }
}
