package com.github.cyvirel.pirimap;

import android.view.View;

/**
 * Click listener on a PiriMapView's own controls; index 0 (the offline selector's Cancel) hides
 * the offline area selection.
 */
public final class PiriMapViewClickListener implements View.OnClickListener {
    public final int index;
    public final PiriMapView mapView;

    public PiriMapViewClickListener(PiriMapView mapView, int index) {
        this.index = index;
        this.mapView = mapView;
    }

    @Override
    public final void onClick(View view) {
        mapView.hideOfflineAreaSelection();
    }
}
