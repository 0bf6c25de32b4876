/*
 * Holds a notification's title and description as maps from language code to text, and picks the
 * text for one language.
 */
package com.gitlab.dalrevio.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Locale

@Keep
data class NotificationData(
    val id: String,
    val title: Map<String, String>,
    val description: Map<String, String>
) : Serializable {
    private fun getCurrentLanguageCode(): String = Locale.getDefault().language

    private fun getValues(languageCode: String, values: List<Map<String, String>?>): List<String> =
        values.mapNotNull { it?.get(languageCode) }

    /**
     * A null langCode means the device's default locale language, such as "en"; a missing key
     * yields "N/A" and never another language's text.
     */
    fun getDescription(
        langCode: String? = null
    ): String =
        getValues(langCode ?: getCurrentLanguageCode(), listOf(description)).firstOrNull() ?: "N/A"

    fun getTitle(
        langCode: String? = null
    ): String =
        getValues(langCode ?: getCurrentLanguageCode(), listOf(title)).firstOrNull() ?: "N/A"
}
