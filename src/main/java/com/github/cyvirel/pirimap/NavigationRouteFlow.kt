/*
 * Wraps an upstream route flow so that each collection runs through NavigationRouteFilter, which
 * drops Loading values.
 */
package com.github.cyvirel.pirimap

import com.github.cyvirel.pirimap.data.repository.MapRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationRouteFlow(private val upstream: Flow<MapRepository.Route>) : Flow<MapRepository.Route> {
    override suspend fun collect(collector: FlowCollector<MapRepository.Route>) {
        // A new filter is built for each collect call, so each collector gets its own wrapper.
        val filtered = NavigationRouteFilter(collector)
        upstream.collect(filtered)
    }
}
