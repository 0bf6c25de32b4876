/*
 * Both callbacks of this listener do nothing, so results routed to it are discarded.
 */
package com.github.zenberix

private class CheckPermissionListener2 : AdhPermissionChecker.Companion.AdhPermissionListener {

    override fun onGranted() {}

    override fun onDenied(deniedPermissions: List<String>) {}
}
