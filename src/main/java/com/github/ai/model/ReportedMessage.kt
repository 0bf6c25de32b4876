/*
 * Report record tying a message to a device and thread; every field is optional.
 */
package com.github.ai.model

import androidx.annotation.Keep

@Keep
data class ReportedMessage(
    val deviceId: String? = null,
    val threadId: String? = null,
    val message: String? = null
)
