/*
 * Immutable event record: id, revenue, currency defaulting to USD, optional order id.
 */
package com.github.cyvirel.adjust

import androidx.annotation.Keep

@Keep
data class AdjustEvent(val eventId: String, val currency: String = "USD", val revenue: Double, val orderId: String? = null)
