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
        val builder = LocationComponentOptions.builder(context)
        builder.gpsDrawable(R.drawable.piri_drawable_empty)
        builder.bearingDrawable(R.drawable.piri_drawable_empty)
        builder.foregroundDrawable(R.drawable.piri_drawable_empty)
        builder.backgroundDrawable(R.drawable.piri_drawable_empty)
        builder.backgroundDrawableStale(R.drawable.piri_drawable_empty)
        builder.foregroundDrawableStale(R.drawable.piri_drawable_empty)
        builder.elevation(0f)
        builder.accuracyAlpha(0f)
        builder.pulseColor(pulseColor)
        builder.accuracyAnimationEnabled(false)
        builder.pulseEnabled(true)
        return builder.build()
    }
}
