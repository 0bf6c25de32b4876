package com.github.ai.util

import com.github.ai.model.MusicAIMessage

/**
 * Holds a task id, its status string and the parsed lyrics or clips.
 */
data class MusicAIFcmPayload(
    val taskId: String,
    val status: String,
    val messages: List<MusicAIMessage>,
)
