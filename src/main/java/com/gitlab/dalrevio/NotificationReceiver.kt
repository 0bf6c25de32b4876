/*
 * Handles two kinds of broadcast for remote notifications: a click report, which is logged to
 * analytics, and a SHOW_NOTIFICATION request, which posts a notification built from the intent's
 * extras. Both paths first require RemoteNotificationManager.isEnabled. The show path also
 * requires the "remote_notification_enabled" preference and complete extras. It holds a partial
 * wake lock while showNotification posts the notification and the scheduler's rescheduleById is
 * called. showNotification puts the same extras onto the tap intent, along with a
 * "notification_clicked" flag.
 */
package com.gitlab.dalrevio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Log

import androidx.core.app.NotificationCompat

import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("ADH_RemoteNotification", "NotificationReceiver.onReceive called with action: ${intent.action}", )

        // This gate runs before either branch, so when isEnabled is false even click reports are
        // dropped without an analytics event.
        val remoteNotificationManager = RemoteNotificationManager()
        if (!remoteNotificationManager.isEnabled) {
            Log.d("ADH_RemoteNotification", "Remote notifications are disabled", )
            return
        }

        // The branch is chosen by this extra, not by the action, so an intent carrying both the
        // flag and SHOW_NOTIFICATION takes the click path.
        if (intent.getBooleanExtra("notification_clicked", false)) {
            val notificationId = intent.getIntExtra("notification_id", -1)
            val title = intent.getStringExtra("title") ?: ""
            val description = intent.getStringExtra("description") ?: ""
            
            // -1 is the default from getIntExtra, so an intent without an id logs only nothing and
            // produces no analytics event.
            if (notificationId != -1) {
                val bundle = android.os.Bundle().apply {
                    putString("title", title)
                    putString("description", description)
                    putInt("notification_id", notificationId)
                }
                FirebaseUtils.logEventWithParams(context, "remote_notification_click", bundle)
                
                Log.d("ADH_RemoteNotification", "Notification clicked - ID: $notificationId, Title: $title", )
            }
        } else if (intent.action == "com.gitlab.dalrevio.SHOW_NOTIFICATION") {
            // The context is assigned before LocalDatabase.get is called, and the preference reads
            // as true when it has never been stored.
            LocalDatabase.appContext = context
            val isEnabled = LocalDatabase.get("remote_notification_enabled", DefaultValue.BooleanDefault(true), PreferenceType.Config)
            
            if (!isEnabled) {
                Log.d("ADH_RemoteNotification", "Remote notifications are disabled by prefs", )
                return
            }

            val title = intent.getStringExtra("title")
            val description = intent.getStringExtra("description")
            val notificationId = intent.getIntExtra("notification_id", -1)
            
            Log.d("ADH_RemoteNotification", "Received notification data - Title: $title, Description: $description, ID: $notificationId", )
            
            // Empty strings are rejected just like nulls. For example, title "" returns here
            // before any wake lock is taken or the schedule is touched.
            if (title.isNullOrEmpty() || description.isNullOrEmpty() || notificationId == -1) {
                Log.e("ADH_RemoteNotification", "Missing required data - Title: $title, Description: $description, ID: $notificationId", )
                return
            }
            
            // The wake lock is declared outside try so that finally can release it whichever step
            // throws.
            var wakeLock: PowerManager.WakeLock? = null
            
            try {
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    "RemoteNotification:NotificationWakeLock"
                )
                // The 10000 ms timeout lets the system drop the lock after 10 seconds even if
                // release below is never reached.
                wakeLock.acquire(10000)
                
                // showNotification catches its own exceptions, so rescheduleById still runs if
                // posting fails.
                showNotification(context, title, description, notificationId)
                
                val scheduler = RemoteNotificationScheduler()
                scheduler.rescheduleById(notificationId)
            } catch (e: Exception) {
                Log.e("ADH_RemoteNotification", "Error showing notification", e)
            } finally {
                // isHeld guards against a lock that already timed out; the null check covers a
                // failure before newWakeLock returned.
                if (wakeLock != null && wakeLock.isHeld) {
                    wakeLock.release()
                }
            }
        } else {
            Log.e("ADH_RemoteNotification", "Received intent with unexpected action: ${intent.action}", )
        }
    }
    
    companion object {
        @JvmStatic
        fun showNotification(context: Context, title: String, description: String, notificationId: Int) {
            try {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                
                // Notification channels exist only from API 26. Each call re-registers the same
                // channel id, and its name and description are taken from this notification's
                // title and description.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        "remote_notification_channel",
                        title,
                        NotificationManager.IMPORTANCE_HIGH
                    ).apply {
                        this.description = description
                        setShowBadge(true)
                    }
                    notificationManager.createNotificationChannel(channel)
                }

                val remoteNotificationManager = RemoteNotificationManager()
                val icon = remoteNotificationManager.remoteNotificationConfig?.icon
                val clickClass = remoteNotificationManager.remoteNotificationConfig?.clickClass

                // The tap target falls back in order: the configured clickClass, then the app's
                // launch intent, then an empty Intent.
                val clickIntent = (if (clickClass != null) Intent(context, clickClass)
                    else context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()).apply {
                    // NEW_TASK together with CLEAR_TASK starts the activity in a fresh task,
                    // clearing whatever task was there.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("notification_id", notificationId)
                    putExtra("notification_clicked", true)
                    // The app's main activity logs "<type>_notification_clicked" for a tap.
                    putExtra("notification_type", "remote")
                    putExtra("title", title)
                    putExtra("description", description)
                }

                // The request code is the notification id, so ids 3 and 7 get separate
                // PendingIntents. FLAG_UPDATE_CURRENT overwrites the extras of an earlier one that
                // has the same id.
                val clickPendingIntent = PendingIntent.getActivity(
                    context,
                    notificationId,
                    clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val notification = NotificationCompat.Builder(context, "remote_notification_channel")
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setContentIntent(clickPendingIntent)
                    .setColor(context.getColor(android.R.color.white))
                    .setSmallIcon(icon ?: android.R.drawable.ic_dialog_info)
                    .build()

                // Posting with an id that is already shown replaces that notification instead of
                // adding a second one.
                notificationManager.notify(notificationId, notification)

                Log.d("ADH_RemoteNotification", "Successfully showed notification: $title", )

                val bundle = android.os.Bundle().apply {
                    putString("title", title)
                    putString("description", description)
                    putInt("notification_id", notificationId)
                    // The show time is stored as epoch milliseconds in string form.
                    putString("show_time", System.currentTimeMillis().toString())
                }
                FirebaseUtils.logEventWithParams(context, "remote_notification_show", bundle)
            } catch (e: Exception) {
                Log.e("ADH_RemoteNotification", "Failed to show notification", e)
            }
        }
    }
}
