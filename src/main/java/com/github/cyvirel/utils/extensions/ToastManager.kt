/*
 * Holds the last toast message and when it was shown, shared process-wide by showToastThrottled.
 */
package com.github.cyvirel.utils.extensions

internal object ToastManager {
    var lastMessage: String = ""
    var lastShownTime: Long = 0L
}
