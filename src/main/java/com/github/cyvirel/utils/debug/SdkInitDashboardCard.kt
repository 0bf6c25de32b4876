/*
 * Holds what one dashboard card shows; durationMs is null before start.
 */
package com.github.cyvirel.utils.debug

data class SdkInitDashboardCard(
    val title: String,
    val status: SdkInitStatus,
    val durationMs: Long?,
    val backgroundColor: Int,
    val isActive: Boolean,
    val details: List<String>
)
