/*
 * Passes every route value except Loading on to the wrapped collector, so anything downstream
 * never receives the Loading marker.
 */
package com.github.cyvirel.pirimap

import com.github.cyvirel.pirimap.data.repository.MapRepository
import kotlinx.coroutines.flow.FlowCollector

class NavigationRouteFilter(
    private val collector: FlowCollector<MapRepository.Route>
) : FlowCollector<MapRepository.Route> {
    override suspend fun emit(value: MapRepository.Route) {
        // The check uses equality, and each value that is not Loading is forwarded in arrival
        // order.
        if (value != MapRepository.Route.Loading) {
            collector.emit(value)
        }
    }
}
