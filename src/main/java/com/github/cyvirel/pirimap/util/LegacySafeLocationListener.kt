/*
 * Adapts the platform LocationListener to three Kotlin callbacks. Each new fix and each provider
 * enable or disable event goes to the matching function, and status changes are ignored.
 */
package com.github.cyvirel.pirimap.util

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

class LegacySafeLocationListener(
    private val locationCallback: (Location) -> Unit,
    private val providerEnabledCallback: (String) -> Unit,
    private val providerDisabledCallback: (String) -> Unit
) : LocationListener {

    override fun onLocationChanged(location: Location) = locationCallback(location)

    override fun onProviderDisabled(provider: String) = providerDisabledCallback(provider)

    override fun onProviderEnabled(provider: String) = providerEnabledCallback(provider)

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit
}
