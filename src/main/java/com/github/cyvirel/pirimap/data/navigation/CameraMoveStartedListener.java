package com.github.cyvirel.pirimap.data.navigation;

import org.maplibre.android.location.LocationComponent;
import org.maplibre.android.maps.MapLibreMap;

/**
 * Acts only on gesture-driven camera moves, and only while userPanned is set. Other move reasons
 * change nothing here.
 */
public final class CameraMoveStartedListener implements MapLibreMap.OnCameraMoveStartedListener {
    @Override
    public final void onCameraMoveStarted(int reason) {
        // 1: the camera was moved by a user gesture
        if (reason == 1) {
            if (!PiriNavigationMapBehavior.userPanned) return;
            // The flag is cleared before listeners are notified, so further gestures do nothing
            // until something sets userPanned again.
            PiriNavigationMapBehavior.userPanned = false;
            MapLibreMap mapLibreMap = PiriNavigationMapBehavior.map;
            if (mapLibreMap != null) {
                LocationComponent locationComponent = mapLibreMap.j;
                if (locationComponent != null) locationComponent.g(8);
            }
            PiriNavigationMapBehavior.notifyListeners();
        } else {
            boolean isNavigating = PiriNavigationMapBehavior.navigating;
        }
    }
}
