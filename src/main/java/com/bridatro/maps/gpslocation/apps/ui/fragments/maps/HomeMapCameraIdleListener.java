/*
 * Asks the home map fragment for an update each time the camera stops moving, tagged
 * "camera_idle", unless the fragment's lastUpdateTime is 100 ms or less in the past.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.maps;

import org.maplibre.android.maps.MapLibreMap;

public final class HomeMapCameraIdleListener implements MapLibreMap.OnCameraIdleListener {

    public final HomeMapFragment fragment;

    public HomeMapCameraIdleListener(HomeMapFragment homeMapFragment) {
        this.fragment = homeMapFragment;
    }

    @Override // org.maplibre.android.maps.MapLibreMap.OnCameraIdleListener
    public final void onCameraIdle() {
        // With lastUpdateTime 1000 and the clock at 1080, the gap is 80 and the request is
        // skipped; at 1101 the gap is 101 and it goes through.
        if (System.currentTimeMillis() - this.fragment.lastUpdateTime > 100) {
            this.fragment.requestUpdate("camera_idle");
        }
    }
}
