/*
 * Forwards an owner's lifecycle to one raster map session. Start, resume, pause and stop reach the
 * MapLibre view, and destroy unbinds the session. Resume and pause also raise and lower a shared
 * active counter in MapRepository and refresh its state after each change. When the session is not
 * navigating, resume also restores the location marker from the last known fix.
 */
package com.github.cyvirel.pirimap

import android.location.Location
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.github.cyvirel.pirimap.data.repository.MapRepository
import com.github.cyvirel.pirimap.util.PiriMapLocationAccess
import org.maplibre.android.geometry.LatLng

class RasterSessionLifecycleObserver(
    private val session: PiriMapView.RasterSession,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // Each increment here pairs with the clamped decrement in onPause.
        MapRepository.activeCount++
        MapRepository.updateState()
        val view = session.view
        session.mapLibreView.onResume()
        if (view.followsWindowInsets) {
            view.applySystemBarAppearance()
        }
        if (!session.navigating) {
            // A fix is used only if PiriMapLocationAccess accepts it as real, and otherwise null
            // is passed, as when no fix is known at all.
            val loc: Location? = MapRepository.lastLocation?.let {
                if (PiriMapLocationAccess.isRealLocation(it)) it else null
            }
            session.updateLocationMarker(loc)
            loc?.let {
                if (view.overlayMyLocationDotsVisible) {
                    session.lastLatLng = LatLng(it.latitude, it.longitude)
                    // The previous location is cleared before onLocationUpdate runs, so the update
                    // sees no earlier fix.
                    session.lastLocation = null
                    session.onLocationUpdate(it)
                }
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        session.mapLibreView.onPause()
        session.disableLocationComponent()
        // The count is clamped so a pause without a matching resume stays at zero, for example 0 -
        // 1 becomes 0.
        MapRepository.activeCount = (MapRepository.activeCount - 1).coerceAtLeast(0)
        MapRepository.updateState()
        session.locationMarkerAdded = false
    }

    override fun onStart(owner: LifecycleOwner) {
        session.mapLibreView.onStart()
    }

    override fun onStop(owner: LifecycleOwner) {
        session.mapLibreView.onStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        session.unbindFromLifecycle()
    }
}
