/*
 * Forwards each window-insets dispatch to the map view so it re-applies its insets, then hands the
 * insets back unchanged.
 */
package com.github.cyvirel.pirimap;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final PiriMapView mapView;

    public InsetsListener(PiriMapView piriMapView) {
        this.mapView = piriMapView;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        this.mapView.applyInsets();
        // The insets are returned as received rather than consumed, so they stay available to the
        // rest of the dispatch.
        return windowInsetsCompat;
    }
}
