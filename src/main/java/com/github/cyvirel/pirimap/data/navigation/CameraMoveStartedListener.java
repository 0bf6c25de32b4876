/*
 * Reacts to camera moves that MapLibre reports as gesture-driven during navigation. It marks the
 * user as having panned in PiriNavigationMapBehavior's static state and switches an activated
 * location component's camera mode to 8. It then notifies that class's listeners, reading and
 * writing its navigating, userPanned and map fields.
 */
package com.github.cyvirel.pirimap.data.navigation;

import org.maplibre.android.location.LocationComponent;
import org.maplibre.android.maps.MapLibreMap;

public final class CameraMoveStartedListener implements MapLibreMap.OnCameraMoveStartedListener {
    @Override
    public final void onCameraMoveStarted(int reason) {
        // Moves with any other reason code are ignored, so programmatic and animated camera moves
        // never set the panned state.
        if (reason == MapLibreMap.OnCameraMoveStartedListener.REASON_API_GESTURE) {
            if (PiriNavigationMapBehavior.userPanned || !PiriNavigationMapBehavior.navigating) return;
            // The flag is set before listeners are notified, so further gestures do nothing
            // until the recenter clears userPanned again.
            PiriNavigationMapBehavior.userPanned = true;
            MapLibreMap mapLibreMap = PiriNavigationMapBehavior.map;
            // The camera mode changes only when a map is attached and its location component is
            // activated; listeners are notified either way.
            if (mapLibreMap != null) {
                LocationComponent locationComponent = mapLibreMap.getLocationComponent();
                if (locationComponent != null && locationComponent.isLocationComponentActivated()) locationComponent.setCameraMode(8);
            }
            PiriNavigationMapBehavior.notifyListeners();
        }
    }
}
