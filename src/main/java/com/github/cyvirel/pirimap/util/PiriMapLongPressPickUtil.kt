package com.github.cyvirel.pirimap.util

import org.maplibre.android.maps.Style
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.FeatureCollection

/**
 * Clears the optional long-press pick pin if its source is present.
 */
object PiriMapLongPressPickUtil {

    /**
     * The call is skipped when the lookup returns null. A source of another type under this id
     * would throw on the cast.
     */
    fun clearLongPressPick(style: Style) {
        (style.getSource("piri_long_press_pick_source") as GeoJsonSource?)
            ?.setGeoJson(FeatureCollection.fromFeatures(emptyList()).toJson())
    }
}
