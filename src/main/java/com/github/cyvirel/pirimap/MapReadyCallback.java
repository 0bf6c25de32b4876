/*
 * Finishes map setup once MapLibre hands over the map. The map is stored on the shared raster
 * session, UI chrome and gestures are configured, and long-press, tap and camera-move listeners
 * bound to the session are registered. A vector style is then loaded, and its completion is
 * handled by a StyleLoadedListener. Session code that reads session.mapLibreMap sees null until
 * this runs.
 */
package com.github.cyvirel.pirimap;

import android.content.Context;

import com.github.cyvirel.pirimap.util.PiriMapVectorStyleUtil;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.OnMapReadyCallback;
import org.maplibre.android.maps.Style;
import org.maplibre.android.maps.UiSettings;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final PiriMapView.RasterSession session;

    public MapReadyCallback(PiriMapView.RasterSession rasterSession) {
        this.session = rasterSession;
    }

    @Override // org.maplibre.android.maps.OnMapReadyCallback
    public final void onMapReady(MapLibreMap mapLibreMap) {
        // getClass() throws NullPointerException on null, so this call and the similar ones below
        // act as non-null checks.
        mapLibreMap.getClass();
        PiriMapView.RasterSession rasterSession = this.session;
        rasterSession.mapLibreMap = mapLibreMap;
        rasterSession.chrome.getClass();
        UiSettings uiSettings = mapLibreMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setAttributionEnabled(false);
        uiSettings.setLogoEnabled(false);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        mapLibreMap.addOnMapLongClickListener(new MapLongPressListener(rasterSession));
        mapLibreMap.addOnMapClickListener(new MapClickRouteListener(rasterSession, mapLibreMap));
        mapLibreMap.addOnCameraMoveListener(new CameraMoveListener(rasterSession));
        Style.Builder builder = new Style.Builder();
        Context context = rasterSession.view.getContext();
        context.getClass();
        Boolean pendingNightMode = rasterSession.pendingNightMode;
        // A pending night-mode request takes precedence over the current mode, so a switch
        // requested before the map was ready is applied by this first style load.
        builder.fromJson(PiriMapVectorStyleUtil.loadVectorStyle(context, pendingNightMode != null ? pendingNightMode.booleanValue() : rasterSession.currentNightMode));
        mapLibreMap.setStyle(builder, new StyleLoadedListener(rasterSession, mapLibreMap));
    }
}
