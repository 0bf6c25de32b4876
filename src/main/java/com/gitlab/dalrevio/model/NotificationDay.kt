package com.gitlab.dalrevio.model

import androidx.annotation.Keep

/**
 * Day of the week a stored notification repeats on. Declaration order (Sunday first) is the order
 * NotificationDayComparator sorts by; the name is the alarm intent's category.
 */
@Keep
enum class NotificationDay {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY
}
