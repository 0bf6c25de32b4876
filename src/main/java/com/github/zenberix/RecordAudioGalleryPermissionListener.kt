/*
 * Both callbacks of this listener do nothing, so any results routed to it are discarded.
 */
package com.github.zenberix

private class RecordAudioGalleryPermissionListener : AdhPermissionChecker.Companion.AdhPermissionListener {
    override fun onGranted() {}

    override fun onDenied(deniedPermissions: List<String>) {}
}
