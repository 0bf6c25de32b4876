/*
 * Wraps the two dashboard card kinds so one list can hold either.
 */
package com.github.cyvirel.utils.debug

internal sealed class AnalyticsDashboardItem {
    data class SdkInit(val card: SdkInitDashboardCard) : AnalyticsDashboardItem()
    data class Timer(val card: TimerDashboardCard) : AnalyticsDashboardItem()
}
