package com.gitlab.dalrevio

import android.app.AlarmManager
import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import com.github.cyvirel.json_api.model.Resource
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.evvelia.ContextShare
import com.gitlab.dalrevio.model.NotificationData
import com.gitlab.dalrevio.model.NotificationDay
import com.gitlab.dalrevio.model.NotificationSchedule
import com.gitlab.dalrevio.model.RemoteNotificationConfig
import com.gitlab.dalrevio.model.StoredNotification
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Entry point of remote notifications. Stores the config for the receivers; when remote config
 * enables remote notifications, fetches their texts from the backend and sets a weekly alarm for
 * each. A failed fetch leaves the schedules stored before as they are.
 */
@Keep
class RemoteNotification(
    remoteNotificationConfig: RemoteNotificationConfig,
    private val fetchNotifications: suspend () -> Resource<List<NotificationData>> = {
        RemoteNotificationRepository(ContextShare.currentContext.applicationContext).getNotificationList()
    }
) {

    /** The fetch and scheduling started here; null when remote notifications are disabled. */
    internal val job: Job?

    init {
        val remoteNotificationManager = RemoteNotificationManager()
        remoteNotificationManager.remoteNotificationConfig = remoteNotificationConfig
        job = if (remoteNotificationManager.isEnabled) {
            CoroutineScope(Dispatchers.IO).launch { fetchAndSchedule() }
        } else {
            Log.d("ADH_RemoteNotification", "Remote notifications are disabled", null)
            null
        }
    }

    private suspend fun fetchAndSchedule() {
        val result = try {
            fetchNotifications()
        } catch (e: Exception) {
            Log.e("ADH_RemoteNotification", "Error fetching notifications", e)
            return
        }
        val notifications = (result as? Resource.Success)?.data
        if (notifications == null) {
            Log.e("ADH_RemoteNotification", "Fetching notifications failed: ${result.message}", null)
            return
        }
        schedule(notifications)
    }

    /**
     * The backend sends texts only. The i-th text repeats on the i-th weekday, Sunday first, at
     * 10:00; the eighth and later ones start the week again an hour later.
     */
    private fun schedule(notifications: List<NotificationData>) {
        val stored = notifications.mapIndexed { index, data ->
            val schedule = NotificationSchedule(
                NotificationDay.entries[index % NotificationDay.entries.size],
                (FIRST_HOUR + index / NotificationDay.entries.size) % 24,
                0
            )
            StoredNotification(
                title = data.getTitle(),
                description = data.getDescription(),
                day = schedule.day,
                time = schedule.storageTime(),
                notificationId = data.id.toIntOrNull() ?: data.id.hashCode()
            )
        }.sortedWith(NotificationDayTimeComparator(NotificationDayComparator()))

        val scheduler = RemoteNotificationScheduler()
        // The alarms of the previous list go first, as a text may have moved to another day.
        val alarmManager = ContextShare.currentContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        scheduler.loadStoredNotifications().forEach {
            alarmManager.cancel(scheduler.createPendingIntent(it.notificationId, it.title, it.description, it.day))
        }
        LocalDatabase.putConfig(Gson().toJson(stored), "scheduled_notifications")
        Log.d("ADH_RemoteNotification", "Scheduling ${stored.size} notifications", null)
        stored.forEach { scheduler.rescheduleNotification(it) }
    }

    private companion object {
        const val FIRST_HOUR = 10
    }
}
