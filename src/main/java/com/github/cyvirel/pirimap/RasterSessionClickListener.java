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
import com.github.cyvirel.pirimap.util.DestinationRouteInlineSearchUtil;
import com.github.cyvirel.pirimap.util.IdleDestinationSearchUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.location.LocationComponent;
import org.maplibre.android.maps.MapLibreMap;

/**
 * A single listener class serves many session buttons, with kind selecting the action. Kinds above
 * 11 open settings, as do 2, 8 and 10.
 */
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
                    boolean tilted = session.tilted3d;
                    CameraPosition position = map.d.c();
                    double zoom = position.zoom;
                    // Tilting up from below zoom 15.5 raises the zoom to 15.5. Flattening keeps
                    // the current zoom.
                    double targetZoom = !tilted && zoom < 15.5 ? 15.5 : zoom;
                    CameraPosition.Builder builder = new CameraPosition.Builder();
                    builder.b = position.target;
                    builder.d = targetZoom;
                    builder.a(position.bearing);
                    // The tilt target is 60 when tilting and 0 when flattening, clamped to 0–60.
                    builder.c = Math.max(0.0, Math.min(60.0, !tilted ? 60.0 : 0.0));
                    map.i(CameraUpdateFactory.a(builder.b()), 650);
                    // The flag flips after the camera request, then the tilt button and map
                    // controls are refreshed to match it.
                    session.tilted3d = !tilted;
                    session.updateTiltButton();
                    session.refreshMapControls();
                }
                return;
            }
            case 1:
                // Navigation is cleared before the route, then the screen returns to Idle and is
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
                    List stops = ((RouteCoordinatorState) coordinator.state.getValue()).getStops();
                    // A route needs at least two stops, so fewer stops do nothing.
                    if (stops.size() >= 2) {
                        session.requestEmbeddedRoute(stops);
                        session.showRouteScreen();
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
                if (map != null && PiriNavigationMapBehavior.enabled) {
                    // Following is turned back on so later progress updates, which submit only
                    // while following, move the camera again.
                    PiriNavigationMapBehavior.cameraFollowing = true;
                    map.j.g(8);
                    Double latitude = PiriNavigationMapBehavior.lastLatitude;
                    Double longitude = PiriNavigationMapBehavior.lastLongitude;
                    if (latitude != null && longitude != null) {
                        // Any running or scheduled smoother frame is stopped before the new target
                        // is submitted.
                        PiriNavigationMotionSmoother.animating = false;
                        PiriNavigationMotionSmoother.scheduled = false;
                        PiriNavigationMotionSmoother.handler.removeCallbacks(PiriNavigationMotionSmoother.frameRunnable);
                        PiriNavigationMotionSmoother.submit(latitude, longitude, PiriNavigationMapBehavior.lastBearing);
                    } else {
                        // With no stored navigation position, this falls back to the location
                        // component's location, then MapRepository.lastLocation. With neither, it
                        // returns before notifyFollowingChanged.
                        LocationComponent locationComponent = map.j;
                        locationComponent.c();
                        Location location = locationComponent.l;
                        if (location == null) {
                            location = MapRepository.lastLocation;
                            if (location == null) {
                                return;
                            }
                        }
                        Float bearing = location.getBearing();
                        // The bearing is used only when the location reports one, otherwise 0.
                        if (!location.hasBearing()) {
                            bearing = null;
                        }
                        double bearingValue = bearing != null ? bearing.floatValue() : 0.0;
                        PiriNavigationMotionSmoother.animating = false;
                        PiriNavigationMotionSmoother.scheduled = false;
                        PiriNavigationMotionSmoother.handler.removeCallbacks(PiriNavigationMotionSmoother.frameRunnable);
                        PiriNavigationMotionSmoother.submit(location.getLatitude(), location.getLongitude(), bearingValue);
                    }
                    PiriNavigationMapBehavior.notifyFollowingChanged();
                }
                return;
            }
            case 6: {
                MapLibreMap map = session.mapLibreMap;
                if (map != null) {
                    // Kinds 6 and 9 differ only in the ZoomUpdate argument.
                    map.i(new CameraUpdateFactory.ZoomUpdate(0), 300);
                }
                return;
            }
            case 7: {
                PiriMapView mapView = session.piriMapView;
                // A host-supplied directions handler takes over when set. Otherwise this listener
                // switches to the Direction screen itself.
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
                        session.screen = PiriMapScreen.Direction.INSTANCE;
                        session.renderScreen();
                        // The first entry creates the route coordinator, and later entries reshow
                        // the inline search instead.
                        if (session.routeCoordinator == null) {
                            session.createRouteCoordinator(activity);
                        } else {
                            DestinationRouteInlineSearchUtil inlineSearch = session.inlineSearch;
                            if (inlineSearch != null) {
                                inlineSearch.show();
                            }
                        }
                        // The coordinator is read again after the creation call above. If it is
                        // still null, the stops are bound as an empty list.
                        RouteCoordinator coordinator = session.routeCoordinator;
                        if (coordinator != null) {
                            session.bindRouteStops(((RouteCoordinatorState) coordinator.state.getValue()).getStops(), activity);
                        } else {
                            session.bindRouteStops(EmptyList.INSTANCE, activity);
                        }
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
                    map.i(new CameraUpdateFactory.ZoomUpdate(1), 300);
                }
                return;
            }
            case 10: {
                // The idle search is dismissed before settings open.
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
