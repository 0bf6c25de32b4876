/*
 * Keeps the session's location marker in step with the navigation profile state while the owner is
 * at least STARTED. Each emitted profile updates the cursor style and user dot during navigation
 * and reactivates the MapLibre location component with freshly built options; outside navigation
 * it clears the marker.
 */
package com.github.cyvirel.pirimap

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.github.cyvirel.pirimap.data.repository.MapRepository
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository
import com.github.cyvirel.pirimap.util.PiriMapLocationMarkerUtil
import kotlinx.coroutines.flow.collectLatest
import org.maplibre.android.location.LocationComponentActivationOptions

/**
 * Keeps location marker style in sync with [PiriNavRepository] **only while the lifecycle is
 * [Lifecycle.State.STARTED]** (app backgrounded freezes updates; cancellation stops the collector).
 */
internal suspend fun LifecycleOwner.startedNavProfileBinding(
  session: PiriMapView.RasterSession
) {
  // Collection stops when the lifecycle drops below STARTED and starts again on each return to it.
  repeatOnLifecycle(Lifecycle.State.STARTED) {
    val appContext = session.view.context.applicationContext
    // A newer profile cancels any unfinished handling of the previous one.
    PiriNavRepository.getInstance(appContext).state.collectLatest { profile ->
      if (session.navigating) {
        session.cursorStyle = profile.cursorStyle
        // Before the style loads, only cursorStyle is stored and the dot is left as is.
        if (session.styleLoaded) {
          session.updateUserDotStyle()
        }
      }
      val view = session.view
      if (session.navigating) {
        val map = session.mapLibreMap
        val style = map?.style
        // Activation needs both the map and its style, and is skipped while MapRepository has no
        // navigation session.
        if (map != null && style != null && MapRepository.navigationSession != null) {
          map.locationComponent.activateLocationComponent(
              LocationComponentActivationOptions.Builder(view.context, style)
                  .locationComponentOptions(
                      PiriMapLocationMarkerUtil.buildLocationComponentOptions(
                          view.context,
                      ),
                  )
                  .useDefaultLocationEngine(false)
                  .build()
          )
        }
      } else {
        // Passing null clears the marker when not navigating.
        session.updateLocationMarker(null)
      }
    }
  }
}
