/*
 * Forwards each navigation state from the repository flow to a newly built NavigationStateHandler,
 * which starts navigation and attaches HUD progress updates when active and detaches them
 * otherwise.
 */
package com.github.cyvirel.pirimap

import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.pirimap.data.repository.MapRepository
import com.github.cyvirel.pirimap.databinding.ViewNavigationBinding
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects from [MapRepository.navigationState],
 * delegating every state to [NavigationStateHandler].
 */
internal class EmbeddedNavigationCollector(
    private val session: PiriMapView.RasterSession,
    private val binding: ViewNavigationBinding,
    private val activity: FragmentActivity,
) {
    /**
     * Suspends until the calling coroutine is cancelled or the flow completes.
     */
    suspend fun collect() {
        MapRepository.navigationState.collectLatest { state ->
            NavigationStateHandler(session, binding, activity).handle(state)
        }
    }
}
