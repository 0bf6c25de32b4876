/*
 * Holds the averages, count and session totals, in milliseconds, for one timer card.
 */
package com.github.cyvirel.utils.debug

data class TimerDashboardCard(
    val title: String,
    val avgMs: Long,
    val avgWithAdMs: Long,
    val count: Int,
    val sessionMs: Long,
    val sessionWithAdMs: Long,
    val isActive: Boolean,
    val backgroundColor: Int
)
