/*
 * Forwards a permission answer. It logs the Firebase event permission_post_notification_granted or
 * permission_post_notification_rejected, then passes the same flag to the callback given at
 * construction.
 */
package com.github.cyvirel.base.utils

import android.content.Context

import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.zenberix.AdhPermissionUtils

class PostNotificationPermissionResultListener(
    private val context: Context,
    private val callback: (granted: Boolean) -> Unit
) : AdhPermissionUtils.AdhPermissionListener {
    override fun onResult(granted: Boolean) {
        FirebaseUtils.logEventWithoutParams(
            context,
            "permission_post_notification_" + if (granted) "granted" else "rejected"
        )
        callback(granted)
    }

}
