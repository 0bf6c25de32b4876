/*
 * Handles a failed map style load by logging the error, clearing the switching flag and any
 * pending style work, and then calling applyNightMode again.
 */
package com.github.cyvirel.pirimap;

import org.maplibre.android.maps.MapView;

public final class StyleFailureListener implements MapView.OnDidFailLoadingMapListener {
    public final PiriMapView.RasterSession session;

    public StyleFailureListener(PiriMapView.RasterSession rasterSession) {
        this.session = rasterSession;
    }

    @Override // org.maplibre.android.maps.MapView.OnDidFailLoadingMapListener
    public final void onDidFailLoadingMap(String errorMessage) {
        android.util.Log.e("PiriMapView", "Map style failed to load: " + errorMessage);
        PiriMapView.RasterSession rasterSession = this.session;
        rasterSession.nightModeSwitching = false;
        rasterSession.cancelPendingStyle();
        rasterSession.applyNightMode();
    }
}
