// Stand-in for the zenberix permission library's entry point (com.github.zenberix.common is not served).
package com.github.zenberix.common

object CommonPermission {
    /** Grants at once what is already granted; otherwise asks through [CommonPermissionActivity]. */
    class Builder : PermissionBuilder() {
        override fun check() {
            val asked = permissions ?: emptyArray()
            if (asked.all(CommonPermissionUtil::isPermissionGranted)) {
                listener?.onGranted()
                return
            }
            CommonPermissionActivity.start(this)
        }
    }
}
