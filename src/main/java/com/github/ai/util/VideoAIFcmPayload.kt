/*
 * Holds a trigger id and status, plus a nullable name, cost, URLs and error.
 */
package com.github.ai.util

data class VideoAIFcmPayload(
    val triggerId: String,
    val status: String,
    val name: String?,
    val creditCost: Int?,
    val videoUrl: String?,
    val thumbnailUrl: String?,
    val errorMessage: String?,
)
