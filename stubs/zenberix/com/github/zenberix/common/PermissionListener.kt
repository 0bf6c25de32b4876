// Stand-in for the zenberix permission library's listener (com.github.zenberix.common is not served).
package com.github.zenberix.common

interface PermissionListener {
    fun onGranted()
    fun onDenied(deniedPermissions: List<String>)
}
