/*
 * Turns a long press on the map into a route request. A GeoJSON source and a red symbol layer for
 * the pick marker are created once per style, and the marker's point is replaced on each press.
 * The route then runs from the current map location to that point, and the route screen is opened
 * last.
 */
package com.github.cyvirel.pirimap

import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.pirimap.data.model.MapLocation
import com.github.cyvirel.pirimap.data.repository.MapRepository
import com.github.cyvirel.pirimap.util.PiriMapMarkerIcons
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.layers.LayoutPropertyValue
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

/**
 * Shows a pick marker at the long-pressed point and starts a route from the current location to it.
 */
internal fun PiriMapView.RasterSession.handleEmbeddedLongPressDestination(
    style: Style,
    latLng: LatLng,
    activity: FragmentActivity,
) {
    val context = view.context
    PiriMapMarkerIcons.addMarkerImages(context, style)
    // These checks stop repeated presses from adding a second source or layer with the same id, so
    // later presses only reach the setGeoJson call below.
    if (style.getSource("piri_long_press_pick_source") == null) {
        style.addSource(GeoJsonSource("piri_long_press_pick_source"))
    }
    if (style.getLayer("piri_long_press_pick_layer") == null) {
        val pickLayer: Layer = SymbolLayer("piri_long_press_pick_layer", "piri_long_press_pick_source")
        // Overlap and ignore-placement keep the pin drawn even where it collides with other
        // symbols, and the bottom anchor puts its tip on the pressed point.
        pickLayer.setProperties(
            LayoutPropertyValue("icon-image", "piri_marker_red"),
            LayoutPropertyValue("icon-allow-overlap", true),
            LayoutPropertyValue("icon-ignore-placement", true),
            LayoutPropertyValue("icon-anchor", "bottom"),
            LayoutPropertyValue("icon-size", 1.0f),
        )
        // The layer is inserted beneath the layer with id roads_bridges_highway, so the marker
        // draws under that layer.
        style.addLayerBelow(pickLayer, "roads_bridges_highway")
    }
    (style.getSourceAs<GeoJsonSource>("piri_long_press_pick_source"))?.setGeoJson(
        FeatureCollection.fromFeature(
            Feature.fromGeometry(
                Point.fromLngLat(latLng.longitude, latLng.latitude),
            ),
        ).toJson(),
    )
    val ctx = activity.applicationContext
    MapRepository.attachContext(ctx)
    ensureEmbeddedRouteCoordinator(activity)
    // The request has exactly two stops, in order: the current map location first, then the
    // pressed point.
    requestEmbeddedRoute(
        listOf(
            getCurrentMapLocation(activity),
            MapLocation(lat = latLng.latitude, lon = latLng.longitude),
        ),
    )
    openRouteScreen()
}
