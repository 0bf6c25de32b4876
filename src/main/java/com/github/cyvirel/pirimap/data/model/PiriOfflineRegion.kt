/*
 * Offline region record; progress fields default to an empty, incomplete download.
 */
package com.github.cyvirel.pirimap.data.model

data class PiriOfflineRegion(
    val id: Long,
    val name: String,
    val downloadedBytes: Long = 0L,
    val isComplete: Boolean = false,
    val percentComplete: Float = 0f,
)
