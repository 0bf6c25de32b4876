/*
 * Flat serializable record of a notification's text, day, time string and integer id.
 */
package com.gitlab.dalrevio.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class StoredNotification(
    val title: String,
    val description: String,
    val day: NotificationDay,
    val time: String,
    val notificationId: Int
) : Serializable
