package com.github.cyvirel.pirimap.util

import com.github.cyvirel.pirimap.data.model.VehicleType
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository

/**
 * Suspends for as long as repository.updateVehicleType does and returns its result.
 */
private suspend fun updateVehicleTypeFromRoute(vehicleType: VehicleType, repository: PiriNavRepository) = repository.updateVehicleType(vehicleType)
