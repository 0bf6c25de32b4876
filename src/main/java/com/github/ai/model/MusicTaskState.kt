package com.github.ai.model

/**
 * Where a music task stands, as its FCM updates report it: still running, finished with its
 * lyrics or clips, or failed.
 */
sealed class MusicTaskState {
    object Processing : MusicTaskState()
    data class Completed(val taskId: String, val messages: List<MusicAIMessage>) : MusicTaskState()
    data class Failed(val taskId: String) : MusicTaskState()
}
