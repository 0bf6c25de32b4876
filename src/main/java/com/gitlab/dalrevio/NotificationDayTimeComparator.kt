/*
 * Sorts stored notifications by day through the injected day comparator, and only when the days
 * tie, by time of day in minutes since midnight.
 */
package com.gitlab.dalrevio

import com.gitlab.dalrevio.model.StoredNotification
import kotlin.comparisons.compareValues

class NotificationDayTimeComparator(
    private val firstComparator: NotificationDayComparator
) : Comparator<StoredNotification> {

    override fun compare(o1: StoredNotification, o2: StoredNotification): Int {
        // First compare by day
        val dayComp = firstComparator.compare(o1, o2)
        if (dayComp != 0) return dayComp

        // If same day, compare by time
        val time1 = NotificationTimeUtils.parseTime(o1.time)
            ?.let { (hour, minute) -> hour * 60 + minute } ?: 0

        // A time that parseTime rejects counts as 0, so it sorts like midnight; a parsed hour 9,
        // minute 30 becomes 9 * 60 + 30 = 570.
        val time2 = NotificationTimeUtils.parseTime(o2.time)
            ?.let { (hour, minute) -> hour * 60 + minute } ?: 0

        return compareValues(time1, time2)
    }
}
