/*
 * Holds navigation camera state shared across screens: whether navigation runs, whether the user
 * has panned away, the map, and the last camera pose. A gesture-driven camera move during
 * navigation sets userPanned and tells every listener navigating && userPanned. applyCameraPadding
 * pads the map to leave room for the overlay chrome.
 */
package com.github.cyvirel.pirimap.data.navigation

import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView

/**
 * Shared nav camera state for [NavigationRecenterUi].
 */
internal object PiriNavigationMapBehavior {
    val listeners = mutableSetOf<(Boolean) -> Unit>()
    /**
     * Only user gestures count, so API moves or animated moves never set userPanned. The flag is
     * set at most once until it is cleared.
     */
    val cameraMoveStartedListener = MapLibreMap.OnCameraMoveStartedListener { reason ->
        if (reason == MapLibreMap.OnCameraMoveStartedListener.REASON_API_GESTURE && navigating && !userPanned) {
            userPanned = true
            notifyListeners()
        }
    }
    val cameraListener = NavigationCameraListener()
    @JvmField var navigating = false
    @JvmField var userPanned = false
    @JvmField var map: MapLibreMap? = null
    var lastPitch: Double? = null
    @JvmField var lastBearing: Double? = null
    /** The last navigation position the camera was set on. */
    @JvmField var lastLatitude: Double? = null
    @JvmField var lastLongitude: Double? = null
    var targetBearing: Double = 0.0
    @JvmField var defaultZoom: Double = 19.0
    var pendingCameraUpdate: Runnable? = null

    @JvmStatic
    fun applyCameraPadding(map: MapLibreMap, view: MapView, bottomExtra: Int) {
        val height = view.height.takeIf { it > 0 } ?: view.measuredHeight
        // Top padding is 11% of the view height, so 2000 px gives 220. With no laid-out size it
        // falls back to 72 dp.
        val top = if (height > 0) (height * 0.11f).toInt() else (72 * view.resources.displayMetrics.density).toInt()
        val bottomHeight = height.takeIf { it > 0 } ?: view.measuredHeight
        // Bottom padding is 6% of the height plus 28% of bottomExtra. For example, 2000 px with
        // 500 extra gives 120 + 140 = 260.
        val bottom = (if (bottomHeight > 0) bottomHeight * 0.06f else 80 * view.resources.displayMetrics.density).toInt() + (bottomExtra * 0.28f).toInt()
        map.moveCamera(CameraUpdateFactory.paddingTo(0.0, top.toDouble(), 0.0, bottom.toDouble()))
    }

    @JvmStatic
    fun notifyListeners() {
        // The recenter button shows once the user has panned away during navigation.
        val visible = navigating && userPanned
        // A copy is iterated so that a listener may add or remove listeners while it is being
        // called.
        listeners.toList().forEach { it.invoke(visible) }
    }
}
