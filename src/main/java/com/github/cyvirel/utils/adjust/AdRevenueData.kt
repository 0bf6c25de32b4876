package com.github.cyvirel.utils.adjust

import androidx.annotation.Keep

/**
 * Container for ad revenue information.
 */
@Keep
data class AdRevenueData(
    val sourceType: RevenueSourceType,
    var revenue: Double?,
    var networkName: String?,
    var unitId: String?,
    var placement: String?
)
