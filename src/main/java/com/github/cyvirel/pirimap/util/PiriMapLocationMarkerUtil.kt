package com.github.cyvirel.pirimap.util

import android.content.Context
import com.github.cyvirel.pirimap.R
import org.maplibre.android.location.LocationComponentOptions

/**
 * Marker drawable and location component styling for the user's position.
 */
object PiriMapLocationMarkerUtil {

    /** Drawable used for the current location marker. */
    val currentLocationMarkerIcon: Int = R.drawable.marker_current_location

    /** Location component options with all component drawables replaced by an empty drawable. */
    fun buildLocationComponentOptions(context: Context): LocationComponentOptions {
        // Resolved through the context, so resource qualifiers such as night mode apply at call
        // time.
        val pulseColor = context.getColor(R.color.piri_location_pulse)
        val builder = LocationComponentOptions.a(context)
        builder.g = R.drawable.piri_drawable_empty
        builder.m = R.drawable.piri_drawable_empty
        builder.i = R.drawable.piri_drawable_empty
        builder.k = R.drawable.piri_drawable_empty
        builder.c = R.drawable.piri_drawable_empty
        builder.e = R.drawable.piri_drawable_empty
        builder.t = 0f
        builder.a = 0f
        builder.b_3 = pulseColor
        builder.J = false
        builder.G = true
        return builder.a()
    }
}
