/*
 * Orders stored notifications by the declaration position of their day enum constant, so
 * earlier-declared days sort first.
 */
package com.gitlab.dalrevio

import com.gitlab.dalrevio.model.StoredNotification
import kotlin.comparisons.compareValues

class NotificationDayComparator : Comparator<StoredNotification> {
    override fun compare(
        o1: StoredNotification,
        o2: StoredNotification
    ): Int {
        return compareValues(
            o1.day.ordinal,
            o2.day.ordinal
        )
    }
}
