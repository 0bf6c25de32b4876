package com.github.cyvirel.pirimap.data.navigation

import org.maplibre.android.maps.MapLibreMap

/**
 * Keeps [PiriNavigationMapBehavior.lastPitch] and [PiriNavigationMapBehavior.lastBearing] at the
 * navigation camera's tilt and bearing as the camera moves.
 */
internal class NavigationCameraListener : MapLibreMap.OnCameraMoveListener {
    override fun onCameraMove() {
        val camera = PiriNavigationMapBehavior.map?.cameraPosition ?: return
        if (!PiriNavigationMapBehavior.navigating) return
        PiriNavigationMapBehavior.lastPitch = camera.tilt
        PiriNavigationMapBehavior.lastBearing = camera.bearing
    }
}
