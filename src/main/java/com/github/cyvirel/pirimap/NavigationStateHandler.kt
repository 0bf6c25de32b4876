package com.github.cyvirel.pirimap

import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.pirimap.data.navigation.NavigationHudBinder
import com.github.cyvirel.pirimap.data.navigation.NavigationRecenterUi
import com.github.cyvirel.pirimap.data.repository.MapRepository
import com.github.cyvirel.pirimap.databinding.ViewNavigationBinding

/**
 * Reacts to a navigation state transition for the embedded raster session:
 *   - Active → store the start time, bind the summary to the HUD, install the recenter-button
 *     listener, start navigation, and attach a [NavigationHudUpdater] to the
 *     process-wide [MapRepository.activeSession] so the HUD updates as progress arrives.
 *   - Any other state → tear down: clear the start time and drop the progress listener
 *     from the active session.
 */
internal class NavigationStateHandler(
    private val session: PiriMapView.RasterSession,
    private val binding: ViewNavigationBinding,
    private val activity: FragmentActivity,
) {
    fun handle(navigationState: MapRepository.NavigationState) {
        if (navigationState is MapRepository.NavigationState.Active) {
            session.navigationStartMillis = navigationState.startMillis
            NavigationHudBinder.bindSummary(binding, navigationState.summary)
            NavigationRecenterUi.installRecenterListener(binding)
            session.startNavigation(activity)
            // This guard keeps repeated Active emissions from adding a second HUD listener to the
            // active session.
            if (session.navigationListener == null) {
                val cachedBinding = session.view.overlayBindings.navigationBinding()
                val listener = NavigationHudUpdater(session, cachedBinding)
                session.navigationListener = listener
                // When no session is active, this is skipped, but the listener stays stored on the
                // raster session.
                MapRepository.navigationSession?.progressListeners?.add(listener)
            }
            return
        }

        // Any state other than Active tears down. The listener is read back from the session so
        // the same instance that was added is the one removed.
        session.navigationStartMillis = null
        session.navigationListener?.let { listener ->
            MapRepository.navigationSession?.progressListeners?.remove(listener)
        }
        // Cleared so the next Active state attaches a fresh listener.
        session.navigationListener = null
    }
}
