/*
 * Restores stored notification schedules whenever it receives a broadcast with a non-null action.
 * When the "remote_notification_enabled" preference is false, it stops before anything is loaded.
 * Otherwise, each config returned by RemoteNotificationScheduler.loadStoredNotifications is passed
 * to rescheduleNotification.
 */
package com.gitlab.dalrevio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType

class NotificationScheduleRestoreReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Only a null action is ignored; no particular action is required, so any broadcast routed
        // here triggers a restore.
        if (action == null) return

        Log.d("ADH_RemoteNotification", "Schedule restore triggered by action: $action", )

        // Skip rescheduling if remote notifications are disabled in prefs
        LocalDatabase.appContext = context
        // A preference that has never been stored counts as enabled, because the default is true.
        val isEnabled = LocalDatabase.get("remote_notification_enabled", DefaultValue.BooleanDefault(true), PreferenceType.Config)
        if (!isEnabled) {
            Log.d("ADH_RemoteNotification", "Skipping reschedule because remote notifications are disabled", )
            return
        }

        val scheduler = RemoteNotificationScheduler()
        val storedConfigs = scheduler.loadStoredNotifications()
        if (storedConfigs.isEmpty()) {
            Log.d("ADH_RemoteNotification", "No stored notifications to reschedule.", )
            return
        }

        Log.d("ADH_RemoteNotification", "Rescheduling ${storedConfigs.size} notifications due to $action", )
        // Configs are handled one at a time in the order they were loaded, with no exception
        // handling around each call.
        storedConfigs.forEach { config ->
            scheduler.rescheduleNotification(config)
        }
    }
}
