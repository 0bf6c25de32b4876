/*
 * Applies a list of extra markers to the raster session, creating the session if needed; while the
 * style is not ready, the list is parked in pendingExtraMarkers for the style-loaded handler to
 * apply.
 */
package com.github.cyvirel.pirimap;

import java.util.List;

public final class PendingRouteTask implements Runnable {
    public final PiriMapView mapView;
    public final List pendingRoutes;

    public PendingRouteTask(PiriMapView mapView, List pendingRoutes) {
        this.mapView = mapView;
        this.pendingRoutes = pendingRoutes;
    }

    @Override
    public final void run() {
        PiriMapView.RasterSession ensureRasterSession = this.mapView.ensureRasterSession();
        // The flag, the map and its style can each be unset while loading, so all three must be
        // present before the markers are drawn.
        if (!ensureRasterSession.styleLoaded || ensureRasterSession.mapLibreMap == null || ensureRasterSession.mapLibreMap.getStyle() == null) {
            ensureRasterSession.pendingExtraMarkers = this.pendingRoutes;
        } else {
            // The parked list is cleared first so the style-loaded path does not apply an older
            // list afterwards.
            ensureRasterSession.pendingExtraMarkers = null;
            ensureRasterSession.updateExtraMarkers(this.pendingRoutes);
        }
    }
}
