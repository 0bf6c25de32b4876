/*
 * Completes a style load requested for a given generation and night mode. A stale result, whose
 * generation no longer matches the session's request counter, is dropped and only triggers
 * applyNightMode. A current result records the mode and rebuilds the layers. It then restores
 * navigation or the route, re-adds the user dot, queued markers and location, and moves the camera
 * back to the position captured with the request. Every path ends with the switching flag cleared
 * and applyNightMode called.
 */
package com.github.cyvirel.pirimap;

import android.location.Location;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.github.cyvirel.pirimap.data.coordinator.RouteCoordinator;
import com.github.cyvirel.pirimap.data.model.PiriNavigationProgress;
import com.github.cyvirel.pirimap.data.model.RouteCoordinatorState;
import com.github.cyvirel.pirimap.data.repository.MapRepository;
import com.github.cyvirel.pirimap.util.PiriMapAmbientNightModeMonitor;
import com.github.cyvirel.pirimap.util.PiriMapVectorStyleUtil;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlow;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;

public final class StyleLoadedCallback implements Style.OnStyleLoaded {
    public final boolean nightMode;
    public final MapLibreMap map;
    public final int generation;
    public final CameraPosition cameraPosition;
    public final PiriMapView.RasterSession session;

    public StyleLoadedCallback(PiriMapView.RasterSession rasterSession, int generation, boolean nightMode, MapLibreMap mapLibreMap, CameraPosition cameraPosition) {
        this.session = rasterSession;
        this.generation = generation;
        this.nightMode = nightMode;
        this.map = mapLibreMap;
        this.cameraPosition = cameraPosition;
    }

    @Override // org.maplibre.android.maps.Style.OnStyleLoaded
    public final void onStyleLoaded(Style style) {
        RouteCoordinatorState holder;
        style.getClass();
        PiriMapView.RasterSession rasterSession = this.session;
        // Cancelled before the generation check, so pending style work is cleared for stale and
        // current results alike.
        rasterSession.cancelPendingStyle();
        PiriMapView view = rasterSession.view;
        // A newer style request superseded this one
        if (this.generation != rasterSession.styleRequestCount) {
            rasterSession.nightModeSwitching = false;
            rasterSession.applyNightMode();
            return;
        }
        boolean nightMode = this.nightMode;
        rasterSession.currentNightMode = nightMode;
        // Clearing the pending mode means MapReadyCallback, which prefers a non-null pending mode,
        // now falls back to currentNightMode.
        rasterSession.pendingNightMode = null;
        PiriMapAmbientNightModeMonitor piriMapAmbientNightModeMonitor = rasterSession.ambientNightMonitor;
        if (piriMapAmbientNightModeMonitor != null) {
            piriMapAmbientNightModeMonitor.nightMode = nightMode;
        }
        // System bar appearance is reapplied only when the icon mode actually changes and the view
        // follows window insets.
        if (view.lightIcons != nightMode) {
            view.lightIcons = nightMode;
            if (view.followsWindowInsets) {
                view.applySystemBarAppearance();
            }
        }
        rasterSession.initStyleLayers(style);
        PiriMapVectorStyleUtil.configureBuildings3d(style);
        // Set after the layers exist, because session code such as the user-dot runnable checks
        // styleLoaded before touching the style.
        rasterSession.styleLoaded = true;
        rasterSession.refreshOverlays();
        FragmentActivity activity = PiriMapViewKt.findFragmentActivity(view);
        if (activity != null) {
            rasterSession.refreshOverlays();
            RouteCoordinator routeCoordinator = rasterSession.routeCoordinator;
            StateFlow state;
            holder = routeCoordinator != null && (state = routeCoordinator.state) != null ? (RouteCoordinatorState) state.getValue() : null;
            MapLibreMap mapLibreMap = rasterSession.mapLibreMap;
            // The flag is cleared, navigation is restarted on the new style, and the last known
            // progress, if any, is replayed.
            if (rasterSession.navigating) {
                rasterSession.navigating = false;
                rasterSession.startNavigation(activity);
                PiriNavigationProgress piriNavigationProgress = rasterSession.lastProgress;
                if (piriNavigationProgress != null) {
                    rasterSession.onNavigationProgress(piriNavigationProgress);
                }
            } else if (mapLibreMap != null) {
                // Prefetch depth is 1 while a route is shown and 2 otherwise.
                if (holder instanceof RouteCoordinatorState.Route) {
                    mapLibreMap.setPrefetchZoomDelta(1);
                } else {
                    mapLibreMap.setPrefetchZoomDelta(2);
                }
            }
            if (holder instanceof RouteCoordinatorState.Route) {
                rasterSession.restoreEmbeddedRoute();
            }
        }
        rasterSession.refreshUserDot();
        rasterSession.updateUserDotSource();
        List list = rasterSession.pendingExtraMarkers;
        if (list != null) {
            // The queue is cleared before the markers are applied, so each queued batch is applied
            // only once.
            rasterSession.pendingExtraMarkers = null;
            rasterSession.updateExtraMarkers(list);
        }
        if (view.getOverlayMyLocationDotsVisible()) {
            rasterSession.updateLocationMarker(MapRepository.lastLocation);
            Location location = MapRepository.lastLocation;
            if (location != null) {
                rasterSession.onLocationUpdate(location);
            }
        }
        // Moves the camera, without animation, to the position captured when this request was
        // made.
        this.map.moveCamera(CameraUpdateFactory.newCameraPosition(this.cameraPosition));
        rasterSession.nightModeSwitching = false;
        rasterSession.applyNightMode();
    }
}
