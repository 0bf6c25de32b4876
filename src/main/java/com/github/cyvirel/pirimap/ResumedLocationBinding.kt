package com.github.cyvirel.pirimap

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.github.cyvirel.pirimap.data.repository.MapRepository
import kotlinx.coroutines.flow.collectLatest

/**
 * While the lifecycle is [Lifecycle.State.RESUMED] and no navigation is active, feeds location
 * updates from [MapRepository] into the session's overlay location dot.
 */
internal suspend fun LifecycleOwner.resumedLocationBinding(
  session: PiriMapView.RasterSession
) {
  repeatOnLifecycle(Lifecycle.State.RESUMED) {
    MapRepository.locations.collectLatest { loc ->
      if (loc == null || session.navigating) return@collectLatest
      // Hidden overlay dots skip both the dot update and the recentering.
      if (!session.view.overlayMyLocationDotsVisible) return@collectLatest
      session.onLocationUpdate(loc)
      session.recenterOnLocation()
    }
  }
}
