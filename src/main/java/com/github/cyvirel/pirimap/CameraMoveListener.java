/*
 * Reacts to camera moves on the raster map by scheduling a delayed session task, at most once per
 * session, and only after the style has loaded and navigation is on.
 */
package com.github.cyvirel.pirimap;

import org.maplibre.android.maps.MapLibreMap;

public final class CameraMoveListener implements MapLibreMap.OnCameraMoveListener {
    public final PiriMapView.RasterSession session;

    public CameraMoveListener(PiriMapView.RasterSession rasterSession) {
        this.session = rasterSession;
    }

    @Override
    public final void onCameraMove() {
        PiriMapView.RasterSession rasterSession = this.session;
        // The flag is set before posting, so later camera moves during navigation do not queue a
        // second task; the task runs 100 ms later on the view's thread.
        if (rasterSession.styleLoaded && rasterSession.navigating && !rasterSession.locationMarkerAdded) {
            rasterSession.locationMarkerAdded = true;
            rasterSession.mapView.postDelayed(new RasterSessionRunnable(rasterSession, 2), 100L);
        }
    }
}
