/*
 * Wraps a (Boolean) -> Unit callback as an AdhPermissionListener and passes the granted flag
 * straight through.
 */
package com.github.cyvirel.pirimap.util

import com.github.zenberix.AdhPermissionUtils

class PermissionResultListener(
    private val resultCallback: (Boolean) -> Unit,
) : AdhPermissionUtils.AdhPermissionListener {

    override fun onResult(granted: Boolean) {
        resultCallback(granted)
    }
}
