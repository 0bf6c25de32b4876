/*
 * Models a map point as a parcelable value and turns it into display text. createFromLocation
 * picks the point's source, preferring a device Location, then a coordinate pair, then the origin.
 * getDisplayName then returns either a colored localized label, or the name or coordinates, as a
 * Spannable.
 */
package com.github.cyvirel.pirimap.data.model

import android.content.Context
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.github.cyvirel.pirimap.R
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * Each instance built without an explicit id gets a fresh random UUID. Data class equality
 * includes id, so two such points at the same coordinates are not equal.
 */
@Parcelize
data class MapLocation(
    val id: String = UUID.randomUUID().toString(),
    val lat: Double,
    val lon: Double,
    val isMyLocation: Boolean = false,
    val name: String? = null,
    val tag: String? = null,
    val extras: Bundle? = null,
) : Parcelable {
    fun getDisplayName(context: Context): Spannable {
        return when (isMyLocation){
            true -> {
                val builder = SpannableStringBuilder()
                val span = ForegroundColorSpan(Color.parseColor("#2C6BF7"))
                val start = builder.length
                builder.append(context.getString(R.string.piri_map_my_location))
                val end = builder.length
                // The builder starts empty, so the span covers exactly the label.
                // INCLUSIVE_EXCLUSIVE makes text inserted at its start take the color, but not
                // text inserted at its end.
                builder.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                SpannableString.valueOf(builder)
            }
            false -> {
                // Both coordinates are formatted to seven decimals in the default locale; for
                // example, lat 41.0 and lon 29.0 give (41.0000000;29.0000000).
                val textToUse = name ?: "(${String.format("%.7f", lat)};${
                    String.format("%.7f", lon)
                })"
                SpannableString.valueOf(textToUse)
            }
        }
    }

    companion object {
        fun createFromLocation(
            context: Context,
            coordinates: Pair<Number, Number>?,
            location: Location?
        ): MapLocation {
            return if (location != null) {
                MapLocation(
                    lat = location.latitude,
                    lon = location.longitude,
                    isMyLocation = true,
                )
            } else if (coordinates != null) {
                // A coordinate point is not flagged as my location but still takes the my-location
                // label as its name, so getDisplayName shows that text without the color.
                MapLocation(
                    lat = coordinates.first.toDouble(),
                    lon = coordinates.second.toDouble(),
                    isMyLocation = false,
                    name = context.getString(R.string.piri_map_my_location),
                )
            } else {
                MapLocation(
                    lat = 0.0, lon = 0.0,
                    isMyLocation = false,
                    name = context.getString(R.string.piri_map_my_location),
                )
            }
        }
    }
}
