/*
 * Shows a short toast unless the same message was shown less than 2000 ms ago. ToastManager holds
 * the last message and its time.
 */
@file:JvmName("ContextExtensionsKt")

package com.github.cyvirel.utils.extensions

import android.content.Context
import android.widget.Toast

fun Context.showToastThrottled(message: String) {
    val currentTime = System.currentTimeMillis()
    val lastMessage = ToastManager.lastMessage
    val lastTime = ToastManager.lastShownTime

    // For example, "Saved" at 0 ms shows, "Saved" at 1500 ms is skipped, another message at 1500
    // ms shows, and "Saved" at 2000 ms shows again.
    if (message != lastMessage || currentTime - lastTime >= 2000) {
        ToastManager.lastMessage = message
        ToastManager.lastShownTime = currentTime
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}

/** [showToastThrottled] under the name the merged Nearby lookup calls it by. */
fun Context.showToast(message: String) = showToastThrottled(message)
