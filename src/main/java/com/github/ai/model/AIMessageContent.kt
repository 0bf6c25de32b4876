/*
 * Holds a message template and fills its named placeholders whenever the text is read.
 */
package com.github.ai.model

import androidx.annotation.Keep

@Keep
data class AIMessageContent(
    private val message: String,
    val placeholders: Map<String, String> = emptyMap()
) {

    val messageContent: String
        get() {
            var content = message
            // Each key replaces every "{key}" in turn, so "Hi {name}" with name=Ann gives "Hi
            // Ann".
            placeholders.forEach { (key, value) ->
                content = content.replace("{$key}", value)
            }
            return content
        }
}
