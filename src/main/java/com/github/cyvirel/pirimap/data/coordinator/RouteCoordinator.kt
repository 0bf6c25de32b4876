/*
 * Turns an ordered list of route points into route state published through a StateFlow. Each call
 * cancels the previous calculation. With fewer than two points it marks the route Pending.
 * Otherwise it sets Loading and launches a job that reads the current profile and route
 * preferences, requests a route from MapRepository, and maps each update to Loading, Error or
 * Route.
 */
package com.github.cyvirel.pirimap.data.coordinator

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.github.cyvirel.pirimap.data.model.MapLocation
import com.github.cyvirel.pirimap.data.model.RouteCoordinatorState
import com.github.cyvirel.pirimap.data.model.RouteParams
import com.github.cyvirel.pirimap.data.repository.MapRepository
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RouteCoordinator(
  private val lifecycleScope: LifecycleCoroutineScope,
  private val activity: FragmentActivity,
) {

  /**
   * Starts as Pending with an empty list. Its Boolean is true only here, because the short-list
   * case in recalculateRoute sets it to false.
   */
  private val state_ = MutableStateFlow<RouteCoordinatorState>(RouteCoordinatorState.Pending(true, listOf()))
  @JvmField val state = state_.asStateFlow()

  private lateinit var calculationJob: Job
  private val navRepository by lazy { PiriNavRepository.getInstance(activity.applicationContext) }

  fun recalculateRoute(points: ArrayList<MapLocation>) {
    // Cancelling first stops an older calculation from overwriting the state of a newer call.
    if (::calculationJob.isInitialized) {
      calculationJob.cancel()
    }

    // A single stop, for example, gives Pending(false, [stop]), and no route is requested.
    if (points.size < 2) {
      state_.value = RouteCoordinatorState.Pending(false, points)
      return
    }
    state_.value = RouteCoordinatorState.Loading(points, null)

    calculationJob = lifecycleScope.launch(Dispatchers.Default) {
      val navState = navRepository.state.first()
      val routeParams = RouteParams(
        locations = points,
        profile = navState.profile,
        routePreferences = navState.routePreferences,
      )
      val routeFlow = MapRepository.getOsrmRoute(activity.applicationContext, routeParams)
      // While the route is loading, the emitted state also carries routeParams.
      routeFlow.updates.collectLatest { routeState ->
        state_.value = when (routeState) {
          MapRepository.Route.Loading -> {
            val timeRemaining = routeFlow.timeRemaining
            RouteCoordinatorState.Loading(points, routeParams)
          }
          is MapRepository.Route.Error -> RouteCoordinatorState.Error(points)
          is MapRepository.Route.Success -> {
            val summary = routeState.result
            RouteCoordinatorState.Route(points, routeParams, summary)
          }
        }
      }
    }
  }
}
