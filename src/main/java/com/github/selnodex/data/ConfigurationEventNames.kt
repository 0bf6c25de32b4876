/*
 * Supplies the suffixes ConfigurationEvents puts after its prefixes.
 */
package com.github.selnodex.data

import androidx.annotation.Keep

@Keep
sealed class ConfigurationEventNames(
    val eventName: String
) {

    object Started : ConfigurationEventNames(eventName = "started")

    object Successful : ConfigurationEventNames(eventName = "successful")

    /**
     * The message stays out of eventName, so every Failed gives the suffix "failed".
     */
    data class Failed(
        val errorMessage: String
    ) : ConfigurationEventNames(eventName = "failed")
}
