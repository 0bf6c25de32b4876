/*
 * Sealed set of music results: lyrics whose fields are all nullable, and an audio clip that always
 * carries an id and an audio URL.
 */
package com.github.ai.model

sealed class MusicAIMessage {

    data class Lyrics(
        val prompt: String? = null,
        val text: String? = null,
        val title: String? = null,
        val status: String? = null,
        val errorMessage: String? = null,
    ) : MusicAIMessage() {
        /**
         * Builds Lyrics holding only the prompt, with the other four fields null.
         */
        constructor(prompt: String) : this(prompt, null, null, null, null)
    }

    data class Clip(
        val id: String,
        val audioUrl: String,
        val imageUrl: String?,
        val prompt: String?,
        val title: String?,
        val tags: String?,
        val duration: Int?
    ) : MusicAIMessage()
}
