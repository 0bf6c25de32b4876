/*
 * Sealed hierarchy of provider results, so an exhaustive when must handle images, chat replies,
 * video tasks, video outcomes and music tasks.
 */
package com.github.ai.model

sealed class SuccessProvider {
    data class Image(val bitmap: Any) : SuccessProvider()
    data class Message(val message: String, val threadId: String) : SuccessProvider()
    /**
     * Nullable URLs and errorMessage let this type carry a task before its video exists or after
     * it fails.
     */
    data class VideoAI(
        val triggerId: String,
        val name: String,
        val creditCost: Int,
        val status: String,
        val videoUrl: String?,
        val thumbnailUrl: String?,
        val errorMessage: String?
    ) : SuccessProvider()

    /** A video task's other outcomes, as VideoAIMessagingService reports them: failed, or still running. */
    sealed class VideoAIResult : SuccessProvider() {
        data class Error(val message: String) : VideoAIResult()
        object Idle : VideoAIResult()
    }

    data class MusicAI(
        val taskId: String,
        val messages: List<Any?>
    ) : SuccessProvider()
}
