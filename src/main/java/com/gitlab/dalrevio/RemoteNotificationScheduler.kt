/*
 * Schedules notifications for days of the week as AlarmManager alarms that send a broadcast to
 * NotificationReceiver, and keeps the list of scheduled notifications as JSON in LocalDatabase.
 * Rescheduling looks up a stored entry and parses its time. It then builds a PendingIntent keyed
 * by the notification ID, cancels any earlier alarm for that intent, computes the next matching
 * day and time, and sets the alarm. Entries whose time no longer parses are removed from storage.
 * The context and AlarmManager are taken once, at construction, from ContextShare.
 */
package com.gitlab.dalrevio

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.evvelia.ContextShare
import com.gitlab.dalrevio.model.NotificationDay
import com.gitlab.dalrevio.model.NotificationSchedule
import com.gitlab.dalrevio.model.StoredNotification
import com.google.gson.Gson
import java.util.Calendar

class RemoteNotificationScheduler {

    private val context = ContextShare.currentContext
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Starts from today at the given time with seconds zeroed, steps forward one day until the
     * weekday matches, and pushes a week ahead if that moment is not in the future. Example: asked
     * for Monday 08:00 on a Monday at 09:00, the loop stops at once and the check adds 7 days.
     */
    fun nextCalendarFor(day: NotificationDay, hour: Int, minute: Int): Calendar {
        val cal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        while (true) {
            val calDay = cal.get(Calendar.DAY_OF_WEEK)
            val androidDay = when (day) {
                NotificationDay.SUNDAY -> Calendar.SUNDAY
                NotificationDay.MONDAY -> Calendar.MONDAY
                NotificationDay.TUESDAY -> Calendar.TUESDAY
                NotificationDay.WEDNESDAY -> Calendar.WEDNESDAY
                NotificationDay.THURSDAY -> Calendar.THURSDAY
                NotificationDay.FRIDAY -> Calendar.FRIDAY
                NotificationDay.SATURDAY -> Calendar.SATURDAY
            }
            if (calDay == androidDay) break
            cal.add(Calendar.DAY_OF_YEAR, 1)
        }

        // Requested day is today but the time has already passed: use next week
        if (cal.timeInMillis <= System.currentTimeMillis()) {
            cal.add(Calendar.DAY_OF_YEAR, 7)
        }

        return cal
    }

    /**
     * The request code is the notification ID and FLAG_UPDATE_CURRENT is set, so a later call with
     * the same ID and a matching intent replaces the extras of the existing PendingIntent. The day
     * name added as a category is part of that intent match.
     */
    fun createPendingIntent(id: Int, title: String, desc: String, day: NotificationDay): PendingIntent {
        val intent = Intent(context, NotificationReceiver::class.java).apply {
            action = "com.gitlab.dalrevio.SHOW_NOTIFICATION"
            putExtra("title", title)
            putExtra("description", desc)
            putExtra("notification_id", id)
            addCategory(day.name)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        }

        return PendingIntent.getBroadcast(
            context,
            id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private val gson = Gson()

    fun loadStoredNotifications(): List<StoredNotification> {
        // A missing key yields "[]", and malformed JSON is logged and treated as an empty list.
        val storedJson = LocalDatabase.get("scheduled_notifications", DefaultValue.StringDefault("[]"), PreferenceType.Config)
        return try {
            gson.fromJson(storedJson, Array<StoredNotification>::class.java)?.toList() ?: emptyList()
        } catch (e: Exception) {
            Log.e("ADH_RemoteNotification", "Error reading stored notifications", e)
            emptyList()
        }
    }


    fun removeStoredNotification(id: Int) {
        // Rewrites the whole list without entries for this ID; an unknown ID leaves the content
        // unchanged.
        val updateNotifications = loadStoredNotifications().filter { it.notificationId != id }
        LocalDatabase.putConfig(gson.toJson(updateNotifications), "scheduled_notifications")
    }

    fun rescheduleById(id: Int) {
        // Load stored notifications
        val stored = loadStoredNotifications().find { it.notificationId == id }
        if (stored == null) {
            Log.w("ADH_RemoteNotification", "No stored notification found for ID: $id", null)
            return
        }
        rescheduleNotification(stored)
    }

    fun rescheduleNotification(notification: StoredNotification) {
        // An unparseable time also deletes the stored entry, so it will not be retried.
        val (hour, minute) = NotificationTimeUtils.parseTime(notification.time) ?: run {
            Log.e("ADH_RemoteNotification", "Invalid time format stored: ${notification.time}", null)
            removeStoredNotification(notification.notificationId)
            return
        }

        val schedule = NotificationSchedule(notification.day, hour, minute)
        val pendingIntent = createPendingIntent(
            id = notification.notificationId,
            title = notification.title,
            desc = notification.description,
            day = notification.day
        )

        // Cancel previous alarm if exists
        alarmManager.cancel(pendingIntent)

        val sentCal = nextCalendarFor(notification.day, schedule.hourOfDay, schedule.minute)

        try {
            val timeFormat = NotificationTimeUtils.formatTime(context, schedule.hourOfDay, schedule.minute)
            Log.d("ADH_RemoteNotification", "Rescheduling notification ${notification.notificationId} for ${notification.day} at $timeFormat", null)

            scheduleAlarm(sentCal.timeInMillis, pendingIntent)
        } catch (e: Exception) {
            Log.e("ADH_RemoteNotification", "Error rescheduling notification", e)
        }
    }


    private fun scheduleAlarm(timeMillis: Long, pendingIntent: PendingIntent) {
        // On Android 12 and later, alarm-clock alarms need the exact-alarm permission; without it
        // the code falls back to an inexact alarm that may still fire during idle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                val alarmClockInfo = AlarmManager.AlarmClockInfo(timeMillis, pendingIntent)
                alarmManager.setAlarmClock(alarmClockInfo, pendingIntent)
            } else {
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    timeMillis,
                    pendingIntent
                )
            }
        } else {
            // Older versions set an exact alarm that may fire during idle, with no permission
            // check.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                timeMillis,
                pendingIntent
            )
        }
    }


}
