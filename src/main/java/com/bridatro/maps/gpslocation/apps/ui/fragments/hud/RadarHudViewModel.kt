/*
 * Receives RadarService updates and holds speed, max speed, travelled distance and the nearest
 * radar's speed as LiveData. Each value is exposed as display text for the HUD fragments. Radar
 * updates also reach the current screen through poiCallback.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.hud

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity
import com.bridatro.maps.gpslocation.apps.service.RadarService
import kotlinx.coroutines.launch

class RadarHudViewModel(application: Application) : AndroidViewModel(application),
    RadarService.ServiceListener {

    /**
     * Running total in metres, added to on each onDistanceTravelled and formatted by
     * HudValueMapper mode 1.
     */
    val distanceMeters = MutableLiveData(0)
    /**
     * map returns LiveData<Any?> because of the mapper's type, so the cast gives the String type
     * that the views observe.
     */
    @Suppress("UNCHECKED_CAST")
    val distanceText: LiveData<String> =
        distanceMeters.map(HudValueMapper(1, application, this)) as LiveData<String>

    private val poiCount = MutableLiveData(0)
    val poiCountText: LiveData<String> = poiCount.map { value ->
        "$value"
    }

    private val speedValue = MutableLiveData(0.0)
    val speedText: LiveData<String> = speedValue.map { value ->
        "$value"
    }

    private val maxSpeed = MutableLiveData(0)
    val maxSpeedText: LiveData<String> = maxSpeed.map { value ->
        "$value"
    }

    /**
     * Set by the visible HUD fragment and cleared in its onDestroy. A null callback means radar
     * changes only update poiCount.
     */
    var poiCallback: ((RadarPoiEntity?) -> Unit)? = null

    override fun onLocationUpdated(location: Location?, hasSpeed: Boolean) {
        // location must be non-null whenever hasSpeed is true. Location.speed (m/s) is converted to km/h.
        val speedKmph = if (hasSpeed) (location!!.speed.toDouble() * 3.6) else 0.0
        speedValue.value = speedKmph

        // Example: 12.5 m/s becomes 45.0 km/h; if the max is 40, it becomes 45. A speed of 45.9
        // stores 45, so the next 45.5 raises it again.
        if (speedKmph > (maxSpeed.value ?: 0)) {
            maxSpeed.value = speedKmph.toInt()
        }
    }

    override fun onRadarsUpdated(radars: List<RadarPoiEntity>?) {
        // The values are set inside viewModelScope, so poiCount.value and the callback run through
        // the view model's coroutine scope rather than on the service's calling thread.
        viewModelScope.launch {
            // radars must not be null. Only the first radar in the list counts, and its speed
            // value becomes the text shown as the speed limit.
            if (radars!!.isNotEmpty()) {
                poiCount.value = radars[0].speed.toInt()
                poiCallback?.invoke(radars[0])
            } else {
                poiCount.value = 0
                poiCallback?.invoke(null)
            }
        }
    }

    override fun onDistanceTravelled(meters: Int) {
        // If the value were null, the sum stays null, and no more distance is added.
        distanceMeters.value = distanceMeters.value?.plus(meters)
    }
}
