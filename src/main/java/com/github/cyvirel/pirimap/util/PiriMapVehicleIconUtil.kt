package com.github.cyvirel.pirimap.util

import com.github.cyvirel.pirimap.R
import com.github.cyvirel.pirimap.data.model.VehicleType

/** Maps navigation profiles to vehicle marker resources. */
internal object PiriMapVehicleIconUtil {
    /** Returns the drawable icon for the given vehicle type. */
    fun getVehicleIconRes(vehicleType: VehicleType): Int =
        when (vehicleType) {
            // This `when` has no else, so adding a VehicleType value will not compile until it is
            // mapped here.
            VehicleType.PEDESTRIAN -> R.drawable.piri_vc_mode_walk
            VehicleType.MOTORCYCLE -> R.drawable.piri_vc_mode_motorcycle
            VehicleType.AUTO -> R.drawable.piri_vc_mode_car
        }
}
