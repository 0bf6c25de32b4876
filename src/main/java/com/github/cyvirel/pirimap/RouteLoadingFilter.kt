package com.github.cyvirel.pirimap

import com.github.cyvirel.pirimap.data.repository.MapRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Drops the [MapRepository.Route.Loading] state from a route flow.
 */
internal fun Flow<MapRepository.Route>.withoutLoading() =
    filter { it != MapRepository.Route.Loading }
