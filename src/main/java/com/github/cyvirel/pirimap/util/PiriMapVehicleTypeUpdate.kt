package com.github.cyvirel.pirimap.util

import com.github.cyvirel.pirimap.data.model.VehicleType
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Suspends for as long as repository.updateVehicleType does and returns its result.
 */
private suspend fun updateVehicleTypeFromRoute(vehicleType: VehicleType, repository: PiriNavRepository) = repository.updateVehicleType(vehicleType)

/** Stores the vehicle type chosen on the route card, in [scope] (the activity's lifecycle scope). */
fun launchVehicleTypeUpdate(scope: CoroutineScope, vehicleType: VehicleType, repository: PiriNavRepository) =
    scope.launch { updateVehicleTypeFromRoute(vehicleType, repository) }
