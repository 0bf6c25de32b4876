/*
 * Animates the camera over 800 ms to frame a set of route bounds, with north up and no tilt. It
 * reserves padding for a container view and caps the zoom by route distance. The run does nothing
 * until the session has a map, or if MapLibre cannot compute a camera for the bounds.
 */
package com.github.cyvirel.pirimap;

import android.view.View;
import android.widget.FrameLayout;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

public final class RouteBoundsFitter implements Runnable {
    public final double distanceMeters;
    public final View container;
    public final LatLngBounds bounds;
    public final int paddingStart;
    public final int paddingEnd;
    public final PiriMapView.RasterSession session;

    public RouteBoundsFitter(PiriMapView.RasterSession rasterSession, FrameLayout frameLayout, LatLngBounds latLngBounds, int paddingStart, int paddingEnd, double distanceMeters) {
        this.session = rasterSession;
        this.container = frameLayout;
        this.bounds = latLngBounds;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.distanceMeters = distanceMeters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MapLibreMap mapLibreMap = this.session.mapLibreMap;
        if (mapLibreMap != null) {
            int basePadding = this.paddingStart;
            // MapLibre orders padding as left, top, right, bottom. The top adds paddingEnd and the
            // bottom adds the container's current height, so the fitted bounds stay clear of it. A
            // container that has not been laid out yet contributes height 0.
            int[] padding = {basePadding, this.paddingEnd + basePadding, basePadding, this.container.getHeight() + basePadding};
            mapLibreMap.setPrefetchZoomDelta(1);
            CameraPosition cameraPosition = mapLibreMap.getCameraForLatLngBounds(this.bounds, padding, 0.0d, 0.0d);
            if (cameraPosition != null) {
                double zoom = cameraPosition.zoom;
                double distance = this.distanceMeters;
                // Shorter routes get a lower maximum zoom
                Double maxZoom = distance >= 200.0d ? null : distance >= 80.0d ? Double.valueOf(13.5d) : distance >= 25.0d ? Double.valueOf(12.5d) : Double.valueOf(12.0d);
                if (maxZoom != null) {
                    zoom = Math.min(zoom, maxZoom.doubleValue());
                }
                CameraPosition.Builder builder = new CameraPosition.Builder();
                builder.target(cameraPosition.target);
                builder.zoom(zoom);
                builder.bearing(0.0d);
                // Clamping an input of 0 to the range 0..60 leaves the tilt at 0.
                builder.tilt(Math.max(0.0d, Math.min(60.0d, 0.0d)));
                mapLibreMap.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()), 800);
            }
        }
    }
}
