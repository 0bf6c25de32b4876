/*
 * Lets a tap on an alternative route line swap it in as the selected route. A tap counts only when
 * the session has alternatives, a current embedded route, Route state with params and a style, and
 * when the first rendered feature under the tap carries a valid alt_route_index. The tapped route
 * is then drawn in the main route source with preview styling, stored as the embedded route and
 * reported to the listener. The alternatives are redrawn from the old selection plus the untapped
 * ones, capped at two. Returning true consumes the click.
 */
package com.github.cyvirel.pirimap;

import com.github.cyvirel.pirimap.data.coordinator.RouteCoordinator;
import com.github.cyvirel.pirimap.data.model.RouteCoordinatorState;
import com.github.cyvirel.pirimap.data.model.RouteParams;
import com.github.cyvirel.pirimap.util.PiriMapRouteLineDrawUtil;
import com.github.cyvirel.pirimap.util.PiriMapRouteLinePhase;
import com.github.cyvirel.pirimap.util.PiriMapRouteLineStyleUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.StateFlow;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.navigation.core.models.DirectionsRoute;

public final class MapClickRouteListener implements MapLibreMap.OnMapClickListener {
    public final PiriMapView.RasterSession session;
    public final MapLibreMap map;

    public MapClickRouteListener(PiriMapView.RasterSession rasterSession, MapLibreMap mapLibreMap) {
        this.session = rasterSession;
        this.map = mapLibreMap;
    }

    @Override // org.maplibre.android.maps.MapLibreMap.OnMapClickListener
    public final boolean onMapClick(LatLng latLng) {
        int i;
        Object state;
        StateFlow stateFlow;
        RouteCoordinator routeCoordinator;
        // Alternatives and the current selection both come from the session, so taps are ignored
        // until a route with alternatives has been shown.
        List list = this.session.embeddedRouteAlternatives;
        if (list != null && !list.isEmpty()) {
            DirectionsRoute directionsRoute = this.session.embeddedRoute;
            if (directionsRoute != null) {
                routeCoordinator = this.session.routeCoordinator;
                // A missing coordinator or state flow leaves state null, which fails the Route
                // check below.
                if (routeCoordinator != null && (stateFlow = routeCoordinator.state) != null) {
                    state = stateFlow.getValue();
                } else {
                    state = null;
                }
                if (state instanceof RouteCoordinatorState.Route) {
                    RouteParams params = ((RouteCoordinatorState.Route) state).params;
                    if (params == null) {
                        return false;
                    }
                    Style style = this.map.getStyle();
                    if (style == null) {
                        return false;
                    }
                    // The geographic tap is projected back to a screen point because
                    // rendered-feature queries work in screen pixels; only the drive and walk
                    // alternative layers are searched.
                    List hitFeatures = this.map.queryRenderedFeatures(this.map.getProjection().toScreenLocation(latLng), "piri_raster_layer_route_alt_drive", "piri_raster_layer_route_alt_walk");
                    if (hitFeatures.isEmpty()) {
                        return false;
                    }
                    // Where alternative lines overlap, only the first hit is used.
                    Feature feature = (Feature) CollectionsKt.firstOrNull(hitFeatures);
                    if (feature == null) {
                        return false;
                    }
                    String stringProperty = feature.getStringProperty("alt_route_index");
                    if (stringProperty == null) {
                        return false;
                    }
                    // A non-numeric index becomes -1, so it fails the same range check as
                    // out-of-range values; with two alternatives, only "0" and "1" pass.
                    Integer routeIndex = StringsKt.toIntOrNull(stringProperty);
                    if (routeIndex != null) {
                        i = routeIndex.intValue();
                    } else {
                        i = -1;
                    }
                    if (i < 0 || i >= list.size()) {
                        return false;
                    }
                    DirectionsRoute directionsRoute2 = (DirectionsRoute) list.get(i);
                    // The previously selected route becomes an alternative in place of the tapped one
                    List listBuilder = new ArrayList();
                    listBuilder.add(directionsRoute);
                    Iterator it2 = list.iterator();
                    // i3 tracks each element's position so that only the tapped index is skipped;
                    // the negative check guards against the counter overflowing.
                    int i3 = 0;
                    while (it2.hasNext()) {
                        int i4 = i3 + 1;
                        if (i3 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        DirectionsRoute directionsRoute3 = (DirectionsRoute) it2.next();
                        if (i3 != i) {
                            listBuilder.add(directionsRoute3);
                        }
                        i3 = i4;
                    }
                    // For example, with selected A, alternatives [B, C, D] and a tap on index 1
                    // (C), the builder becomes [A, B, D], and take keeps [A, B].
                    List alternatives = CollectionsKt.take(listBuilder, 2);
                    // Features for the new selection are built from the params' profile and
                    // locations and the session's last known position.
                    ArrayList routeFeatures = PiriMapRouteLineDrawUtil.buildRouteFeatures(directionsRoute2, params.getProfile(), params.getLocations(), this.session.lastLatLng, -1);
                    PiriMapRouteLinePhase piriMapRouteLinePhase = PiriMapRouteLinePhase.Preview;
                    // The main drive and walk layers are restyled for the preview phase before
                    // their source data changes.
                    PiriMapRouteLineStyleUtil.applyRouteLineStyle(style, "piri_raster_layer_route_drive", "piri_raster_layer_route_walk", params.getProfile(), piriMapRouteLinePhase);
                    GeoJsonSource geoJsonSource = (GeoJsonSource) style.getSource("piri_raster_src_route");
                    // If the route source is absent, the main line is not redrawn, but the
                    // selection still changes below.
                    if (geoJsonSource != null) {
                        geoJsonSource.setGeoJson(FeatureCollection.fromFeatures(routeFeatures).toJson());
                    }
                    // The session field is updated before the listener runs, so the listener sees
                    // the new route already stored.
                    this.session.embeddedRoute = directionsRoute2;
                    Function1 function1 = this.session.embeddedRouteListener;
                    if (function1 != null) {
                        function1.invoke(directionsRoute2);
                    }
                    // The alternatives are redrawn last, with the same params used for the main
                    // line.
                    this.session.drawRouteAlternatives(style, alternatives, params);
                    return true;
                }
            }
        }
        return false;
    }
}
