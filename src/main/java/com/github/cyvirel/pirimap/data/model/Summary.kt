/*
 * Holds a route summary that Gson fills from JSON and turns it into display values. The min/max
 * coordinates become a map bounding box. The length becomes a distance string in metres and
 * kilometres or feet and miles. The time becomes a duration string formatted for the current
 * locale.
 */
package com.github.cyvirel.pirimap.data.model

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import org.maplibre.android.geometry.LatLngBounds
import java.util.Locale

/**
 * Summary information for a route.
 *
 * @param time The estimated travel time in seconds.
 * @param length The calculated distance in kilometers.
 */
@Keep
data class Summary(
    @SerializedName("has_time_restrictions")
    val hasTimeRestrictions: Boolean?,
    @SerializedName("has_toll")
    val hasToll: Boolean?,
    @SerializedName("has_highway")
    val hasHighway: Boolean?,
    @SerializedName("has_ferry")
    val hasFerry: Boolean?,
    @SerializedName("min_lat")
    val minLat: Double,
    @SerializedName("min_lon")
    val minLon: Double,
    @SerializedName("max_lat")
    val maxLat: Double,
    @SerializedName("max_lon")
    val maxLon: Double,
    @SerializedName("time")
    val time: Double,
    @SerializedName("length")
    val length: Double,
    @SerializedName("cost")
    val cost: Double?,
) {
    /**
     * Recomputed on every read; the argument order is north, east, south, west, so the max values
     * come before the min values.
     */
    val bounds: LatLngBounds
        get() = LatLngBounds.from(maxLat, maxLon, minLat, minLon)

    /**
     * Returns the formatted distance string, in metric units or in miles and feet.
     */
    fun getDisplayLength(useKm: Boolean = true): String {
        val km = length
        return if (useKm) {
            // Under 1 km the metres are truncated, not rounded, so 0.4567 km gives "456 m".
            if (km < 1.0) {
                val meters = (km * 1000).toInt()
                "$meters m"
            } else {
                "%.1f km".format(km)
            }
        } else {
            // Converts km to miles; 0.05 km is about 0.031 mi, which is under 0.1, so it shows as
            // 164 ft after truncation.
            val miles = km * 0.621371
            if (miles < 0.1) {
                val feet = (miles * 5280).toInt()
                "$feet ft"
            } else {
                "%.1f mi".format(miles)
            }
        }
    }

    /**
     * Returns the formatted duration string in hours and minutes.
     */
    val displayTime: String
        get() {
            // Fractional and leftover seconds are dropped, so 5430.7 s gives 1 hour and 30
            // minutes.
            val totalSeconds = time.toLong()
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60

            // A new formatter is built on each read, so it follows the default locale at that
            // moment.
            val format = MeasureFormat.getInstance(
                Locale.getDefault(),
                MeasureFormat.FormatWidth.SHORT
            )

            // Below one hour only minutes are shown, so a time under 60 s formats as zero minutes;
            // a null result becomes an empty string.
            return if (hours > 0) {
                format.formatMeasures(
                    Measure(hours, MeasureUnit.HOUR),
                    Measure(minutes, MeasureUnit.MINUTE)
                )
            } else {
                format.formatMeasures(
                    Measure(minutes, MeasureUnit.MINUTE)
                )
            }.orEmpty()
        }
}
