/*
 * Pairs a day with a time; storageTime zero-pads it, so hour 9 and minute 5 give "09:05".
 */
package com.gitlab.dalrevio.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Locale

@Keep
data class NotificationSchedule(
    val day: NotificationDay,
    val hourOfDay: Int,
    val minute: Int
) : Serializable {
    fun storageTime(): String = String.format(Locale.US, "%02d:%02d", hourOfDay, minute)
}
