/*
 * When bound to RadarService, starts its location updates and makes the given view model its
 * listener, so the HUD gets live speed, distance and radar data.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.hud

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.bridatro.maps.gpslocation.apps.service.RadarService

class RadarHudConnection(private val viewModel: RadarHudViewModel? = null) : ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        // The cast requires the bound service's binder to be RadarService.LocalBinder, so this
        // connection only works with a local bind.
        val binder = service as RadarService.LocalBinder
        val radarService = binder.service
        radarService.startLocationUpdates()
        // The HUD's view model gets the speed, distance and radars from here on.
        radarService.setListener(viewModel)
    }

    /**
     * A lost service clears nothing here, so the listener set on connect stays on that service.
     */
    override fun onServiceDisconnected(name: ComponentName) {
    }

}
