/*
 * Runnable that snaps the map camera to the latest navigation position. It does nothing unless the
 * raster session is navigating. It then pads the camera by the height of the navigation bottom
 * panel. When both last coordinates are known, it moves the camera without animation to that
 * point, using the last bearing, the default zoom and a fixed tilt.
 */
package com.github.cyvirel.pirimap;

import com.github.cyvirel.pirimap.data.navigation.PiriNavigationMapBehavior;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;

public final class NavigationCameraUpdater implements Runnable {
    public final PiriMapView.RasterSession session;
    public final MapLibreMap map;
    public final PiriMapView view;

    public NavigationCameraUpdater(PiriMapView.RasterSession session, MapLibreMap map, PiriMapView view) {
        this.session = session;
        this.map = map;
        this.view = view;
    }

    @Override
    public final void run() {
        if (!session.navigating) {
            return;
        }
        MapView mapView = session.mapView;
        // The panel height is read each time this runs, so the padding follows the panel's current
        // layout; View.getHeight returns 0 before layout.
        int height = view.overlayBindings.getNavigation().bottomContainer.getHeight();
        // Both the session's navigating flag and the shared navigation behavior's flag must be set
        // before anything is applied.
        if (PiriNavigationMapBehavior.navigating) {
            PiriNavigationMapBehavior.applyCameraPadding(map, mapView, height);
            Double latitude = PiriNavigationMapBehavior.lastLatitude;
            Double longitude = PiriNavigationMapBehavior.lastLongitude;
            if (latitude != null && longitude != null) {
                double bearing = PiriNavigationMapBehavior.lastBearing;
                double zoom = PiriNavigationMapBehavior.defaultZoom;
                // These lines write back the values just read, so the shared navigation state
                // stays unchanged.
                PiriNavigationMapBehavior.lastLatitude = latitude;
                PiriNavigationMapBehavior.lastLongitude = longitude;
                PiriNavigationMapBehavior.lastBearing = bearing;
                CameraPosition.Builder builder = new CameraPosition.Builder();
                builder.target(new LatLng(latitude, longitude));
                builder.bearing(bearing);
                builder.zoom(zoom);
                // Clamping to the range 0 to 60 leaves 55 as it is, so this path always uses a
                // 55-degree tilt.
                builder.tilt(Math.max(0.0, Math.min(60.0, 55.0)));
                map.moveCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
            }
        }
    }
}
