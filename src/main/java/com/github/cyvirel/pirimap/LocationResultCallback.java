/*
 * Handles the result of a location lookup for a raster session. A real fix is stored and the map
 * moves to it. A missing or unreal fix falls back to the camera's current target, but only when no
 * tap point was supplied. Nothing happens once the session has no map.
 */
package com.github.cyvirel.pirimap;

import android.location.Location;

import com.github.cyvirel.pirimap.data.repository.MapRepository;
import com.github.cyvirel.pirimap.util.PiriMapLocationAccess;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.maplibre.android.geometry.LatLng;

public final class LocationResultCallback implements Function1 {
    public final PiriMapView mapView;
    public final PiriMapView.RasterSession session;
    public final LatLng tapPoint;

    public LocationResultCallback(PiriMapView.RasterSession rasterSession, PiriMapView piriMapView, LatLng latLng) {
        this.session = rasterSession;
        this.mapView = piriMapView;
        this.tapPoint = latLng;
    }

    @Override
    public final Object invoke(Object obj) {
        Location location = (Location) obj;
        PiriMapView.RasterSession rasterSession = this.session;
        // Without a map there is no camera to move, so the result is dropped.
        if (rasterSession.mapLibreMap != null) {
            // A null location and one rejected by isRealLocation take the same fallback path.
            if (location == null || !PiriMapLocationAccess.isRealLocation(location)) {
                // When a tap point is present the camera stays put; without one it is re-centred
                // on its own target with no Location attached.
                if (this.tapPoint == null) {
                    LatLng cameraTarget = rasterSession.mapLibreMap.getCameraPosition().target;
                    if (cameraTarget != null) {
                        rasterSession.moveToPoint(this.mapView, cameraTarget, null);
                    }
                }
            } else {
                // The fix is stored in the repository and cached as lastLatLng before the move,
                // and the route-preview code reads that field as the current position.
                MapRepository.updateLastLocation(location);
                rasterSession.lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                rasterSession.moveToPoint(this.mapView, new LatLng(location.getLatitude(), location.getLongitude()), location);
            }
        }
        return Unit.INSTANCE;
    }
}
