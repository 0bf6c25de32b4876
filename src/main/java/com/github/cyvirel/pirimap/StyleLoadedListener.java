/*
 * Finishes raster-session setup once the map style has loaded. It settles night mode from any
 * pending value, updates the system-bar icon appearance, builds the style layers and 3D buildings,
 * and marks the style loaded. It then binds and refreshes overlays, restores the embedded route
 * and runs the callbacks queued during loading. Finally it refreshes the user dot and location
 * marker, applies parked extra markers, recenters, applies night mode and starts ambient
 * night-mode listening.
 */
package com.github.cyvirel.pirimap;

import android.location.Location;

import com.github.cyvirel.pirimap.data.repository.MapRepository;
import com.github.cyvirel.pirimap.util.PiriMapAmbientNightModeMonitor;
import com.github.cyvirel.pirimap.util.PiriMapVectorStyleUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;

public final class StyleLoadedListener implements Style.OnStyleLoaded {
    public final PiriMapView.RasterSession session;
    public final MapLibreMap map;

    public StyleLoadedListener(PiriMapView.RasterSession rasterSession, MapLibreMap mapLibreMap) {
        this.session = rasterSession;
        this.map = mapLibreMap;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        Object obj;
        PiriMapView view = this.session.view;
        PiriMapView.RasterSession rasterSession = this.session;
        ArrayList arrayList = rasterSession.pendingMapCallbacks;
        // A night mode set while loading wins over the current one; for example, pending true with
        // current false ends as true, and the pending value is cleared.
        if (rasterSession.pendingNightMode != null) {
            obj = rasterSession.pendingNightMode;
        } else {
            obj = Boolean.valueOf(rasterSession.currentNightMode);
        }
        boolean booleanValue = ((Boolean) obj).booleanValue();
        rasterSession.currentNightMode = booleanValue;
        rasterSession.pendingNightMode = null;
        PiriMapAmbientNightModeMonitor piriMapAmbientNightModeMonitor = rasterSession.ambientNightMonitor;
        if (piriMapAmbientNightModeMonitor != null) {
            piriMapAmbientNightModeMonitor.nightMode = booleanValue;
        }
        // Bar appearance is reapplied only when the icon mode changes and the view follows window
        // insets.
        if (view.lightIcons != booleanValue) {
            view.lightIcons = booleanValue;
            if (view.followsWindowInsets) {
                view.applySystemBarAppearance();
            }
        }
        rasterSession.initStyleLayers(style);
        PiriMapVectorStyleUtil.configureBuildings3d(style);
        MapLibreMap map = this.map;
        map.setPrefetchZoomDelta(2);
        // styleLoaded is set before listeners and queued work run, so checks on it, like those in
        // the camera-move listener and the pending-marker task, now take their direct path.
        rasterSession.styleLoaded = true;
        rasterSession.bindOverlayListeners();
        rasterSession.refreshOverlays();
        rasterSession.restoreEmbeddedRoute();
        // Run callbacks queued while the style was loading
        Iterable pendingCallbacks = CollectionsKt.toList(arrayList);
        // Copying and then clearing means that a callback queuing more work during the loop adds
        // to the emptied list rather than the one being iterated.
        arrayList.clear();
        for (Object obj2 : pendingCallbacks) {
            ((Runnable) obj2).run();
        }
        rasterSession.refreshUserDot();
        // The marker and location update run only when location dots are shown; with no last
        // location, only the marker update runs.
        if (view.getOverlayMyLocationDotsVisible()) {
            rasterSession.updateLocationMarker(MapRepository.lastLocation);
            Location location = MapRepository.lastLocation;
            if (location != null) {
                rasterSession.onLocationUpdate(location);
            }
        }
        rasterSession.updateUserDotSource();
        // Markers parked by the pending-marker task during loading are applied once and then
        // cleared.
        List list = rasterSession.pendingExtraMarkers;
        if (list != null) {
            rasterSession.pendingExtraMarkers = null;
            rasterSession.updateExtraMarkers(list);
        }
        rasterSession.recenterOnLocation();
        rasterSession.applyNightMode();
        // Ambient listening starts last, after night mode has been applied from the settled value.
        PiriMapAmbientNightModeMonitor piriMapAmbientNightModeMonitor2 = rasterSession.ambientNightMonitor;
        if (piriMapAmbientNightModeMonitor2 != null) {
            piriMapAmbientNightModeMonitor2.startListening();
        }
    }
}
