/*
 * Renders marker drawables into bitmaps registered on a map Style under a name, then sets the icon
 * layout of symbol layers. The current-location drawable id drives special anchor, pitch and
 * rotation choices. cursorMarkerIcon maps a cursor style to such a drawable id, and pickBearing
 * chooses the rotation value for the marker.
 */
package com.github.cyvirel.pirimap.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import com.github.cyvirel.pirimap.R
import com.github.cyvirel.pirimap.data.model.PiriCursorStyle
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.LayoutPropertyValue
import org.maplibre.android.style.layers.SymbolLayer

object PiriMapMarkerIcons {

    val markerGreen = R.drawable.marker_green

    val markerRed = R.drawable.marker_red

    val markerCurrentLocation = R.drawable.marker_current_location

    fun addMarkerImages(context: Context, style: Style) {
        // Both pins are registered at 100 dp and the location dot at 52 dp.
        addMarkerImage(style, context, "piri_marker_green", markerGreen, 100f)
        addMarkerImage(style, context, "piri_marker_red", markerRed, 100f)
        addMarkerImage(style, context, "piri_marker_current_location", markerCurrentLocation, 52f)
    }

    fun addMarkerImage(
        style: Style,
        context: Context,
        name: String,
        resId: Int,
        sizeDp: Float,
    ) {
        val drawable = context.getDrawable(resId) ?: return
        // The drawable is scaled so its longer side matches the target. At density 2.0, 52 dp
        // gives 104 px, and a 48×24 drawable gets scale 104/48 and draws at 104×52.
        val targetPx = (sizeDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        // Drawables without an intrinsic size report -1, so clamping to 1 keeps the divisor and
        // the bitmap sizes positive.
        val intrinsicW = drawable.intrinsicWidth.coerceAtLeast(1)
        val intrinsicH = drawable.intrinsicHeight.coerceAtLeast(1)
        val scale = targetPx / maxOf(intrinsicW, intrinsicH).toFloat()
        val drawW = (intrinsicW * scale).toInt().coerceAtLeast(1)
        val drawH = (intrinsicH * scale).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(drawW, drawH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawW, drawH)
        drawable.draw(canvas)
        // Any image of this name is removed first, and an exception there is swallowed so it never
        // blocks addImage.
        runCatching { style.removeImage(name) }
        style.addImage(name, bitmap)
    }

    /**
     * The location dot is centred and other icons anchor at their bottom. Overlap and placement
     * checks are off. The dot and the car icons lie flat on the map only from zoom 12 up, and
     * icons rotate with the viewport for the dot or while tracking, otherwise with the map.
     */
    fun applyMarkerLayout(
        layer: SymbolLayer,
        context: Context,
        markerIcon: Int,
        iconName: String,
        isTracking: Boolean,
        zoom: Double,
    ) {
        val navMarkerBearing = isCurrentLocationMarker(markerIcon) && !isTracking
        layer.setProperties(
            LayoutPropertyValue("icon-image", iconName),
            LayoutPropertyValue("icon-size", 1.0f),
            LayoutPropertyValue("icon-allow-overlap", true),
            LayoutPropertyValue("icon-ignore-placement", true),
            LayoutPropertyValue(
                "icon-anchor",
                if (isCurrentLocationMarker(markerIcon)) "center" else "bottom",
            ),
            LayoutPropertyValue(
                "icon-pitch-alignment",
                if (zoom >= 12.0 &&
                    (
                        isCurrentLocationMarker(markerIcon) ||
                            markerIcon == R.drawable.marker_car_white ||
                            markerIcon == R.drawable.marker_car_red ||
                        markerIcon == R.drawable.marker_car_black
                    )
                ) {
                    "map"
                } else {
                    "viewport"
                },
            ),
            LayoutPropertyValue(
                "icon-rotation-alignment",
                if (isCurrentLocationMarker(markerIcon) || isTracking) {
                    "viewport"
                } else {
                    "map"
                },
            ),
            LayoutPropertyValue(
                "icon-rotate",
                when {
                    // Rotation reads the feature's bearing property unless a non-dot icon is
                    // tracking, in which case it is fixed at 0. The first and last branches yield
                    // the same expression.
                    navMarkerBearing -> Expression.get("bearing")
                    isTracking -> Expression.ExpressionLiteral(0.0)
                    else -> Expression.get("bearing")
                },
            ),
        )
    }

    /**
     * The user-position marker of a cursor style: the current-location dot, the white car (CAR,
     * and the truck styles, which have no icon of their own), the red car (CAR_2) or the motorbike.
     */
    fun cursorMarkerIcon(cursorStyle: PiriCursorStyle): Int =
        when (cursorStyle) {
            PiriCursorStyle.DOT -> markerCurrentLocation
            PiriCursorStyle.CAR, PiriCursorStyle.TRUCK, PiriCursorStyle.TRUCK_2 -> R.drawable.marker_car_white
            PiriCursorStyle.CAR_2 -> R.drawable.marker_car_red
            PiriCursorStyle.MOTORBIKE -> R.drawable.piri_vc_mode_motorcycle
        }

    fun isCurrentLocationMarker(markerIcon: Int): Boolean =
        markerIcon == R.drawable.marker_current_location

    /**
     * Returns the first bearing found, checking previous before current, otherwise
     * lastNonZeroBearing. For example, a previous fix without bearing and a current fix at 90°
     * gives 90.0.
     */
    fun pickBearing(
        previous: Location?,
        current: Location?,
        lastNonZeroBearing: Double,
    ): Double {
        val candidates = listOfNotNull(previous, current)
        for (location in candidates) {
            if (location.hasBearing()) {
                return location.bearing.toDouble()
            }
        }
        return lastNonZeroBearing
    }
}
