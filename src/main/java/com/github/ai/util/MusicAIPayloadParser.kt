/*
 * Parses a JSON array of lyric entries into Lyrics messages and maps status words onto completed
 * or failed. parseLyrics makes two passes. The first returns nothing for the whole array if any
 * entry carries an audio_url. The second builds one Lyrics per entry that has at least one usable
 * field.
 */
package com.github.ai.util

import com.github.ai.model.MusicAIMessage
import org.json.JSONArray

object MusicAIPayloadParser {
    /**
     * Same mapping as AIClientUtil.normalizeStatus: " Success " becomes completed, and "Running"
     * becomes running.
     */
    fun normalizeStatus(status: String): String {
        return when (status.trim().lowercase()) {
            "completed", "complete", "success" -> "completed"
            "failed", "error" -> "failed"
            else -> status.trim().lowercase()
        }
    }

    /**
     * Parse lyrics from a JSON array. Returns empty list if any entry has a non-blank audio_url.
     * Entries without text fall back to [timestamp].
     */
    fun parseLyrics(
        array: JSONArray,
        timestamp: String?,
    ): List<MusicAIMessage.Lyrics> {
        var hasSongFields = false
        for (i in 0 until array.length()) {
            // Entries that are not JSON objects are skipped in both passes.
            val item = array.optJSONObject(i) ?: continue
            if (item.optString("audio_url").isNotBlank()) {
                hasSongFields = true
                break
            }
        }
        if (hasSongFields) return emptyList()

        val results = mutableListOf<MusicAIMessage.Lyrics>()
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i) ?: continue
            val itemText = item.optString("text").takeIf { it.isNotBlank() }
            val itemTitle = item.optString("title").takeIf { it.isNotBlank() }
            val itemStatus = item.optString("status").takeIf { it.isNotBlank() }
            val itemError = item.optString("error_message").takeIf { it.isNotBlank() }

            // The prompt takes the entry's text, else the caller's timestamp; blank text with a
            // null timestamp leaves it null.
            val itemTimestamp = itemText ?: timestamp
            // An entry is dropped only when prompt, title, status and error are all absent.
            if (itemTimestamp != null || itemTitle != null || itemStatus != null || itemError != null) {
                results.add(
                    MusicAIMessage.Lyrics(
                        prompt = itemTimestamp,
                        text = itemText,
                        title = itemTitle,
                        status = itemStatus,
                        errorMessage = itemError,
                    ),
                )
            }
        }
        return results
    }
}
