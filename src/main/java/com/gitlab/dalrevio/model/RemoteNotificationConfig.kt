/*
 * Bundles an API key, a drawable icon resource and a click target class, whose binary name
 * clickClassName returns.
 */
package com.gitlab.dalrevio.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RemoteNotificationConfig(
    val apiKey: String,
    @DrawableRes val icon: Int,
    val clickClass: Class<*>
) : Serializable {
    val clickClassName: String get() = clickClass.name
}
