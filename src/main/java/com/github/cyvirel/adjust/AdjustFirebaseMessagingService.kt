/*
 * Receives Firebase Cloud Messaging callbacks and forwards push tokens to
 * AdjustManager.setPushToken. Tokens are sent both when the service is created, through
 * FirebaseTokenManager, and whenever Firebase issues a new one. Incoming messages whose data is an
 * Adjust uninstall-detection payload are logged and dropped. Any other message only has its
 * notification body logged.
 */
package com.github.cyvirel.adjust

import android.util.Log
import androidx.annotation.Keep
import com.adjust.sdk.Util
import com.github.cyvirel.utils.service.FirebaseTokenManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

@Keep
class AdjustFirebaseMessagingService : FirebaseMessagingService() {
    override fun onCreate() {
        super.onCreate()
        FirebaseTokenManager.syncMessageToken { token -> AdjustManager.setPushToken(token, applicationContext) }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Checking isNotEmpty first skips the Adjust payload inspection for notification-only
        // messages.
        if (remoteMessage.data.isNotEmpty() && Util.isAdjustUninstallDetectionPayload(remoteMessage.data)) {
            Log.d(TAG, "Received Adjust uninstall detection payload.")
            return
        }

        remoteMessage.notification?.let { notification ->
            Log.d(TAG, "Unhandled notification payload: ${notification.body}")
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "FCM Sample token: $token")
        AdjustManager.setPushToken(token, applicationContext)
    }

    companion object {
        private const val TAG = "ADH_AdjustFirebaseMessagingService"
    }
}
