package com.bridatro.maps.gpslocation.apps.ui.fragments.hud

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.bridatro.maps.gpslocation.apps.service.RadarService

class RadarHudConnection() : ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        val binder = service as RadarService.LocalBinder
        val radarService = binder.getService()
        // Updates are started on the bound service, and this class keeps no reference to that
        // service.
        radarService.startLocationUpdates()
        radarService.setListener(null)
        // Detaches the listener and then fails unconditionally.
        throw NullPointerException()
    }

    override fun onServiceDisconnected(name: ComponentName) {
    }

}
