/*
 * Fetches the notification list from the JSON backend's "/notification" endpoint and turns its
 * callback-based request into a suspending call. The API key comes from the stored remote
 * configuration. A missing config throws IllegalStateException before any request starts.
 */
package com.gitlab.dalrevio

import android.content.Context
import androidx.annotation.Keep
import com.github.cyvirel.json_api.JsonBackendModule
import com.github.cyvirel.json_api.interfaces.JsonCallback
import com.github.cyvirel.json_api.model.Resource
import com.gitlab.dalrevio.model.NotificationData
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@Keep
class RemoteNotificationRepository(private val context: Context) {

    suspend fun getNotificationList(): Resource<List<NotificationData>> {
        val apiKey = RemoteNotificationManager().remoteNotificationConfig?.apiKey
            ?: error("RemoteNotificationConfig is not set")

        val clazz = NotificationData::class.java

        // Only the first callback resumes the coroutine, because the isActive guard drops later
        // calls. If onLoading fires first, the caller gets Resource.Loading instead of the data.
        return suspendCancellableCoroutine { cont ->
            val callback = object : JsonCallback<NotificationData> {
                override fun onLoading() {
                    if (cont.isActive) cont.resume(Resource.Loading())
                }

                override fun onSuccess(data: List<NotificationData>) {
                    if (cont.isActive) cont.resume(Resource.Success(data, null, null))
                }

                override fun onError(message: String) {
                    // Every failure is reported with code 500 and no data, whatever the backend
                    // error was.
                    if (cont.isActive) cont.resume(Resource.Error(null, message, 500))
                }
            }

            JsonBackendModule(
                context,
                apiKey,
                clazz,
                "/notification",
                false,
                emptyMap(),
                callback
            ).run()
        }
    }


}
