/*
 * Holds an ad's revenue, CPM and source details, and can turn them into an AdRevenueData for
 * revenue reporting.
 */
package com.github.cyvirel.utils.adjust

import androidx.annotation.Keep

/**
 * Container for the revenue and CPM of an ad.
 */
@Keep
data class CPMData(
    val sourceType: RevenueSourceType,
    var revenue: Double?,
    var cpm: Double?,
    val networkName: String?,
    val unitId: String?,
    val placement: String?
) {
    /**
     * Builds a new AdRevenueData from the current field values, dropping cpm, so later changes to
     * this object's revenue do not reach the result.
     */
    fun toAdRevenueData(): AdRevenueData {
        return AdRevenueData(
            sourceType = sourceType,
            revenue = revenue,
            networkName = networkName,
            unitId = unitId,
            placement = placement
        )
    }
}
