package com.github.cyvirel.pirimap

import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.pirimap.data.coordinator.RouteCoordinator
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects from [PiriNavRepository.state].
 * On any profile change, re-requests the embedded route if there are at least two stops.
 */
internal class ProfileCollector(
    private val activity: FragmentActivity,
    private val session: PiriMapView.RasterSession,
    private val coordinator: RouteCoordinator,
) {
    suspend fun collect() {
        // The repository is looked up per activity. If several profiles arrive quickly,
        // collectLatest handles only the newest.
        PiriNavRepository.forActivity(activity).state.collectLatest { profile ->
            ProfileHandler(coordinator, session).handle(profile)
        }
    }
}
