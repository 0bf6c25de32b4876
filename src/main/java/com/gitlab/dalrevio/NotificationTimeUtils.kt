package com.gitlab.dalrevio

import android.content.Context
import android.text.format.DateFormat

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object NotificationTimeUtils {
    /**
     * Format time based on the system 12/24-hour setting
     * @param context Context for getting system preferences
     * @param hour Hour (0-23)
     * @param minute Minute (0-59)
     * @return Formatted time string according to current time format setting
     */
    @JvmStatic
    fun formatTime(context: Context, hour: Int, minute: Int): String {
        // Only hour and minute reach the output. Seconds and milliseconds are zeroed, and the date
        // stays today's.
        val timeCalendar = Calendar.getInstance()
        timeCalendar.set(Calendar.HOUR_OF_DAY, hour)
        timeCalendar.set(Calendar.MINUTE, minute)
        timeCalendar.set(Calendar.SECOND, 0)
        timeCalendar.set(Calendar.MILLISECOND, 0)

        val is24HourFormat = DateFormat.is24HourFormat(context)

        // For example, hour 18 and minute 5 give "18:05" in 24-hour mode and "06:05 PM" otherwise.
        // The AM/PM text follows the default locale.
        val pattern = if (is24HourFormat) {
            "HH:mm"
        } else {
            "hh:mm a"
        }

        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        return formatter.format(timeCalendar.time)
    }

    /**
     * Parse time string into hour and minute components
     * Supports formats: 06:00, 6:00, 18:00, 6:00 AM, 6:30 PM
     * @param timeString Time string in various formats
     * @return Pair of (hour, minute) or null if parsing fails
     */
    @JvmStatic
    fun parseTime(timeString: String): Pair<Int, Int>? {
        val trimmed = timeString.trim()

        // Patterns are tried in order, and the first one that parses wins.
        val patterns = arrayOf(
            "hh:mm a",
            "h:mm a",
            "HH:mm",
            "H:mm"
        )

        for (pattern in patterns) {
            try {
                val formatter = SimpleDateFormat(pattern, Locale.getDefault())
                // Non-lenient parsing rejects out-of-range values such as "25:00" instead of
                // rolling them over.
                formatter.isLenient = false
                // The formatter and the calendar both use UTC, so no zone offset or DST shift
                // changes the hour read back.
                formatter.timeZone = TimeZone.getTimeZone("UTC")

                val date: Date? = formatter.parse(trimmed)
                if (date != null) {
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    calendar.time = date
                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                    val minute = calendar.get(Calendar.MINUTE)
                    return Pair(hour, minute)
                }
            } catch (e: ParseException) {
                // try the next pattern
            }
        }

        // Returned when no pattern parses, including for blank input.
        return null
    }
}
