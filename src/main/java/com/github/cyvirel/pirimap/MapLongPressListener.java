/*
 * Turns a long press on the raster map into a destination pick when the session's chrome enables
 * long-press picking. With picking enabled the press is always consumed. The destination handler
 * runs only when the session is not navigating, a FragmentActivity can be found for the view, and
 * the map exists and has a style.
 */
package com.github.cyvirel.pirimap;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;

public final class MapLongPressListener implements MapLibreMap.OnMapLongClickListener {
    public final PiriMapView.RasterSession session;

    public MapLongPressListener(PiriMapView.RasterSession rasterSession) {
        this.session = rasterSession;
    }

    @Override // org.maplibre.android.maps.MapLibreMap.OnMapLongClickListener
    public final boolean onMapLongClick(LatLng latLng) {
        PiriMapView.RasterSession rasterSession = this.session;
        // With picking disabled, false is returned so the long press is left unhandled for other
        // listeners.
        if (!rasterSession.chrome.longPressPickEnabled) {
            return false;
        }
        if (rasterSession.chrome.longPressPickEnabled) {
            // During navigation the press is swallowed without touching the destination.
            if (rasterSession.navigating) {
                return true;
            }
            FragmentActivity findFragmentActivity = PiriMapViewKt.findFragmentActivity(rasterSession.view);
            // If no activity is found or the map is gone, the press is still consumed but nothing
            // else happens.
            if (findFragmentActivity == null || rasterSession.mapLibreMap == null) {
                return true;
            }
            Style style = rasterSession.mapLibreMap.getStyle();
            if (style != null) {
                EmbeddedLongPressDestinationKt.handleEmbeddedLongPressDestination(rasterSession, style, latLng, findFragmentActivity);
            }
        }
        return true;
    }
}
