/*
 * Click handler for the raster session's on-screen controls, with the action chosen by the kind
 * code given at construction. Its branches cover camera controls (tilt toggle, zoom, re-centering
 * during navigation, centering on the user), screen changes (back to idle, route screen,
 * directions, settings) and stopping navigation. Each branch that moves the camera first checks
 * that the MapLibre map exists and does nothing without it. Kinds 2, 8 and any unlisted value all
 * open settings, and kind 10 dismisses the idle search first.
 */
package com.github.cyvirel.pirimap;

import android.location.Location;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.github.cyvirel.pirimap.data.coordinator.RouteCoordinator;
import com.github.cyvirel.pirimap.data.model.PiriMapScreen;
import com.github.cyvirel.pirimap.data.model.RouteCoordinatorState;
import com.github.cyvirel.pirimap.data.navigation.PiriNavigationMapBehavior;
import com.github.cyvirel.pirimap.data.navigation.PiriNavigationMotionSmoother;
import com.github.cyvirel.pirimap.data.repository.MapRepository;
import com.github.cyvirel.pirimap.util.IdleDestinationSearchUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.location.LocationComponent;
import org.maplibre.android.maps.MapLibreMap;

public final class RasterSessionClickListener implements View.OnClickListener {
    public final int kind;
    public final PiriMapView.RasterSession session;

    public RasterSessionClickListener(PiriMapView.RasterSession session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Toggle between flat and tilted camera
                MapLibreMap map = session.mapLibreMap;
                if (map != null) {
                    // Going from flat to tilted raises the zoom to at least 15.5. A camera at zoom
                    // 12 animates to 15.5 with a 60-degree tilt, while one at 17 keeps 17. Going
                    // back to flat keeps the zoom and sets the tilt to 0.
                    boolean tilted = session.tilted3d;
                    CameraPosition position = map.getCameraPosition();
                    double zoom = position.zoom;
                    double targetZoom = !tilted && zoom < 15.5 ? 15.5 : zoom;
                    CameraPosition.Builder builder = new CameraPosition.Builder();
                    builder.target(position.target);
                    builder.zoom(targetZoom);
                    builder.bearing(position.bearing);
                    builder.tilt(Math.max(0.0, Math.min(60.0, !tilted ? 60.0 : 0.0)));
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()), 650);
                    // The flag flips right away, before the 650 ms animation ends, so the tilt
                    // button and controls show the new mode immediately.
                    session.tilted3d = !tilted;
                    session.updateTiltButton();
                    session.refreshMapControls();
                }
                return;
            }
            case 1:
                // Navigation and route are both cleared before the screen is set to Idle and
                // rendered.
                session.clearNavigation();
                session.clearRoute();
                session.screen = PiriMapScreen.Idle.INSTANCE;
                session.renderScreen();
                return;
            case 2:
                session.openSettings();
                return;
            case 3: {
                RouteCoordinator coordinator = session.routeCoordinator;
                if (coordinator != null) {
                    List stops = ((RouteCoordinatorState) coordinator.state.getValue()).getLocations();
                    // A route needs at least two stops. With fewer stops, or with no route
                    // coordinator, the click does nothing.
                    if (stops.size() >= 2) {
                        session.requestEmbeddedRoute(stops);
                        session.openRouteScreen();
                    }
                }
                return;
            }
            case 4:
                session.stopNavigation(false);
                return;
            case 5: {
                // Re-center the camera on the navigation position
                MapLibreMap map = session.mapLibreMap;
                if (map != null && PiriNavigationMapBehavior.navigating) {
                    // Clearing userPanned lets progress updates drive the smoother again, because
                    // NavigationHudUpdater only feeds it while this flag is false.
                    PiriNavigationMapBehavior.userPanned = false;
                    // The camera mode is changed only when the location component is activated.
                    if (map.getLocationComponent().isLocationComponentActivated()) map.getLocationComponent().setCameraMode(8);
                    Double latitude = PiriNavigationMapBehavior.lastLatitude;
                    Double longitude = PiriNavigationMapBehavior.lastLongitude;
                    if (latitude != null && longitude != null) {
                        // On both paths the smoother is stopped and its queued tick removed before
                        // the new target is set.
                        PiriNavigationMotionSmoother.running = false;
                        PiriNavigationMotionSmoother.handler.removeCallbacks(PiriNavigationMotionSmoother.tickRunnable);
                        PiriNavigationMotionSmoother.INSTANCE.setTarget(latitude, longitude, PiriNavigationMapBehavior.lastBearing);
                    } else {
                        LocationComponent locationComponent = map.getLocationComponent();
                        // Without a last navigation point, this falls back to the location
                        // component's last known location, and then to the repository's cached
                        // location. With neither, the click returns without notifying listeners.
                        Location location = locationComponent.isLocationComponentActivated() ? locationComponent.getLastKnownLocation() : null;
                        if (location == null) {
                            location = MapRepository.lastLocation;
                            if (location == null) {
                                return;
                            }
                        }
                        // A location that has no bearing is treated as bearing 0.
                        Float bearing = location.getBearing();
                        if (!location.hasBearing()) {
                            bearing = null;
                        }
                        double bearingValue = bearing != null ? bearing.floatValue() : 0.0;
                        PiriNavigationMotionSmoother.running = false;
                        PiriNavigationMotionSmoother.handler.removeCallbacks(PiriNavigationMotionSmoother.tickRunnable);
                        PiriNavigationMotionSmoother.INSTANCE.setTarget(location.getLatitude(), location.getLongitude(), bearingValue);
                    }
                    // Listeners are notified only after a new target has been set.
                    PiriNavigationMapBehavior.notifyListeners();
                }
                return;
            }
            case 6: {
                MapLibreMap map = session.mapLibreMap;
                if (map != null) {
                    // Animates a zoom update of type 0 over 300 ms; kind 9 does the same with type
                    // 1.
                    map.animateCamera(new CameraUpdateFactory.ZoomUpdate(0), 300);
                }
                return;
            }
            case 7: {
                PiriMapView mapView = session.piriMapView;
                // A directions callback set on the map view takes over this button. Only without
                // one does the session open its own directions screen, and that needs a host
                // activity. The idle search is dismissed on either path.
                Function0<Unit> onIdleDirectionsClick = mapView.getOnIdleDirectionsClick();
                if (onIdleDirectionsClick != null) {
                    IdleDestinationSearchUtil idleSearch = session.idleSearch;
                    if (idleSearch != null) {
                        idleSearch.dismiss();
                    }
                    onIdleDirectionsClick.invoke();
                } else {
                    FragmentActivity activity = PiriMapViewKt.findActivity(mapView);
                    if (activity != null) {
                        IdleDestinationSearchUtil idleSearch = session.idleSearch;
                        if (idleSearch != null) {
                            idleSearch.dismiss();
                        }
                        // The Direction screen, the route coordinator (created on the first entry)
                        // and its stops on the directions panel.
                        session.openDirections(activity);
                    }
                }
                return;
            }
            case 8:
                session.openSettings();
                return;
            case 9: {
                MapLibreMap map = session.mapLibreMap;
                if (map != null) {
                    map.animateCamera(new CameraUpdateFactory.ZoomUpdate(1), 300);
                }
                return;
            }
            case 10: {
                IdleDestinationSearchUtil idleSearch = session.idleSearch;
                if (idleSearch != null) {
                    idleSearch.dismiss();
                }
                session.openSettings();
                return;
            }
            case 11:
                session.centerOnMyLocation();
                return;
            default:
                session.openSettings();
                return;
        }
    }
}
