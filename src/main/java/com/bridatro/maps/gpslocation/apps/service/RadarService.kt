/*
 * Runs a bound, sticky service that receives fused GPS fixes, filters them, tracks trip distance
 * and speed samples, and pushes the location and nearby radar lists to a single listener. A client
 * binds through bindAndStart, gets the instance from LocalBinder, calls setListener and then
 * startLocation, which resets the trip state and registers a callback on the main looper. Each fix
 * passes through handleLocationUpdate, which drops (0,0) fixes and coarse fixes, adds up the
 * distance, then asks the repository for nearby radars. stopLocationUpdates clears the callback
 * and the active flag, so startLocation can run again.
 */
package com.bridatro.maps.gpslocation.apps.service

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.bridatro.maps.gpslocation.apps.data.repository.RadarPoiRepository
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RadarService : LifecycleService() {

    /**
     * Last accepted fix, rounded to six decimals, and null until a fix passes the filters in
     * handleLocationUpdate.
     */
    internal var currentLocation: Location? = null
    private var listener: ServiceListener? = null
    /**
     * True when the last two accepted fixes were at least minTripDistance apart, and speed samples
     * are kept only then.
     */
    private var isMoving: Boolean = false
    private var sessionStartMillis: Long? = null
    private var previousLocation: Location? = null
    /**
     * Sum in whole meters of the steps that counted as movement, with each step truncated to Int
     * before it is added.
     */
    private var totalDistance: Int = defaultValue
    private var locationClient: FusedLocationProviderClient? = null  // ✅ uses Google Play Services
    private var locationCallback: LocationCallback? = null
    /**
     * Guards startLocation against a second registration and is cleared in the finally block of
     * stopLocationUpdates.
     */
    private var locationUpdatesActive = false

    /**
     * Steps shorter than this are treated as jitter, so they neither add distance nor mark the
     * device as moving.
     */
    private val minTripDistance = 15 // minimum distance for trip (in meters)
    private val maxAccuracyMeters = 50f // ✅ filter out inaccurate updates (>50m)

    private val binder = LocalBinder()
    /**
     * Last repository result, replayed to a newly set listener.
     */
    private var nearestRadars: List<RadarPoiEntity> = emptyList()
    /**
     * One truncated km/h value per accepted fix taken while moving.
     */
    private val speedSamples = mutableListOf<Int>()
    private val poiRepository = RadarPoiRepository.getInstance()

    companion object {
        private const val defaultValue = 0

        private fun roundCoordinate(value: Double): Double =
            String.format(Locale.US, "%.6f", value).toDouble()

        private fun formatLocation(location: Location): String =
            String.format(
                Locale.US,
                "%.6f, %.6f",
                roundCoordinate(location.latitude),
                roundCoordinate(location.longitude)
            )

        // BIND_AUTO_CREATE creates the service for the binding, and startService is called only
        // when the service already appears in the running list at this moment.
        fun bindAndStart(activity: FragmentActivity, connection: ServiceConnection) {
            val intent = Intent(activity, RadarService::class.java)
            activity.bindService(intent, connection, Context.BIND_AUTO_CREATE)

            val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val isRunning = manager.getRunningServices(Integer.MAX_VALUE)
                .any { it.service.className == RadarService::class.java.name }
            if (isRunning) activity.startService(intent)
        }

        // Unbinding a connection that is not bound throws IllegalArgumentException, which is only
        // logged so that stopService still runs.
        fun unbindAndStop(activity: FragmentActivity, connection: ServiceConnection) {
            try {
                activity.unbindService(connection)
            } catch (e: IllegalArgumentException) {
                Log.d("RadarService", "Service not registered or already unbound: ${e.message}")
            }
            activity.stopService(Intent(activity, RadarService::class.java))
        }
    }

    /**
     * Gives binding clients the service instance itself, which works only within the same process.
     */
    inner class LocalBinder : Binder() {
        val service: RadarService
            get() = this@RadarService
    }

    /**
     * Methods may be called many times, and onRadarsUpdated gets an empty list when there is no
     * location or no permission.
     */
    interface ServiceListener {
        fun onLocationUpdated(location: Location?, isMoving: Boolean)
        fun onDistanceTravelled(distance: Int)
        fun onRadarsUpdated(radars: List<RadarPoiEntity>?)
    }

    // ----------------------------------------------------------
    // Service lifecycle
    // ----------------------------------------------------------
    override fun onBind(intent: Intent): IBinder {
        // LifecycleService needs its own onBind to run so that its lifecycle sees the binding.
        super.onBind(intent)
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the fused callback so no fixes are delivered after destruction.
        stopLocationUpdates()
    }

    // ----------------------------------------------------------
    // Location Handling with FusedLocationProviderClient
    // ----------------------------------------------------------
    fun startLocation() {
        // Without this guard, a second call during a session would reset the trip counters.
        if (locationUpdatesActive) {
            Log.d("RadarService", "Location updates already active, skipping startLocation()")
            return
        }

        // Clears any callback left from an earlier start before a new one is created.
        stopLocationUpdates()

        // ✅ Reset trip/session state
        sessionStartMillis = null
        previousLocation = null
        totalDistance = defaultValue
        speedSamples.clear()
        isMoving = false
        Log.d("RadarService", "Session reset: timers and counters cleared.")

        Log.d("RadarService", "Starting location updates with FusedLocationProviderClient")

        // The request asks for about one fix per second, accepts them as often as every 0.5 s, and
        // lets them be batched for at most 2 s.
        locationClient = LocationServices.getFusedLocationProviderClient(this)

        // ✅ Create a LocationRequest
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            1000L // interval in ms (1 sec)
        )
            .setWaitForAccurateLocation(false)
            .setMinUpdateIntervalMillis(500L)
            .setMaxUpdateDelayMillis(2000L)
            .build()

        // ✅ Define callback
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // Only the newest fix of a result is processed, and earlier fixes in the same
                // batch are ignored.
                result.lastLocation?.let { location ->
                    handleLocationUpdate(location)
                }
            }
        }

        // The cached last fix goes through the same filters as live fixes, so it gives an early
        // position and also becomes previousLocation for the first distance step.
        try {
            // ✅ Get last known location (faster first update)
            locationClient?.lastLocation?.addOnSuccessListener { location ->
                location?.let { handleLocationUpdate(it) }
            }

            // ✅ Request continuous updates
            locationClient?.requestLocationUpdates(
                locationRequest,
                locationCallback!!,
                Looper.getMainLooper()
            )

            // Reached only when requestLocationUpdates returned without a SecurityException.
            locationUpdatesActive = true
            Log.d("RadarService", "Location updates started successfully.")

        } catch (e: SecurityException) {
            Log.e("RadarService", "Location permission error: ${e.message}")
            // When permission is missing, the listener still receives an empty radar list, posted
            // on the main dispatcher.
            lifecycleScope.launch(Dispatchers.Main) {
                listener?.onRadarsUpdated(emptyList())
            }
            locationUpdatesActive = false
        }
    }

    /** The name LambdaDispatcher and the HUD connection call [startLocation] by. */
    fun startLocationUpdates() = startLocation()

    fun handleLocationUpdate(location: Location) {
        // Copying the fix keeps the caller's object unchanged while accuracy and speed carry over
        // to the rounded copy.
        val rounded = Location(location)
        rounded.latitude = roundCoordinate(location.latitude)
        rounded.longitude = roundCoordinate(location.longitude)

        Log.d(
            "RadarService",
            "Location update received: ${formatLocation(rounded)}, " +
                    "accuracy: ${String.format(Locale.US, "%.1f", location.accuracy)}m"
        )

        // The check uses rounded values, so any fix within 0.0000005 degrees of (0,0) on both axes
        // is rejected.
        if (rounded.latitude == 0.0 && rounded.longitude == 0.0) {
            Log.d("RadarService", "Invalid location (0,0)")
            Log.d("RadarService", "Skipping invalid or low accuracy location")
            return
        }

        // For example, a fix with 65 m accuracy is dropped and leaves currentLocation and all trip
        // state unchanged.
        if (rounded.accuracy > maxAccuracyMeters) {
            Log.d("RadarService", "Location accuracy too low: ${rounded.accuracy}m > ${maxAccuracyMeters}m")
            Log.d("RadarService", "Skipping invalid or low accuracy location")
            return
        }

        currentLocation = rounded

        // Trip logic
        previousLocation?.let { prev ->
            val distance = currentLocation!!.distanceTo(prev).toInt()
            // Fixes 12 m apart leave isMoving false and add nothing, while 20 m adds 20 to
            // totalDistance and reports 20, not the total, to the listener.
            if (distance >= minTripDistance) {
                isMoving = true
                totalDistance += distance
                println("gelentrip distance: $distance total: $totalDistance")
                listener?.onDistanceTravelled(distance)
            } else {
                isMoving = false
            }
        }
        // Because previousLocation advances on every accepted fix, steady motion of under 15 m per
        // fix never adds distance.
        previousLocation = currentLocation

        if (sessionStartMillis == null) sessionStartMillis = System.currentTimeMillis()
        if (isMoving) {
            // Location.speed is in m/s, and multiplying by 3.6 gives km/h, e.g. 13.9 m/s becomes
            // 50.
            val currentSpeedKmh = (currentLocation!!.speed * 3.6).toInt()
            speedSamples.add(currentSpeedKmh)
        }

        // This runs for each accepted fix, so the repository is queried roughly once per second
        // while updates are active.
        updateNearestRadars(rounded)
        listener?.onLocationUpdated(currentLocation, isMoving)
    }

    fun updateNearestRadars(location: Location) {
        Log.d("RadarService", "Updating radars for location: ${formatLocation(location)}")
        // The thread this callback runs on is decided by the repository, and the listener is
        // called from that thread.
        poiRepository.getNearbyRadars(location) { radars ->
            nearestRadars = radars
            listener?.onRadarsUpdated(radars)
        }
    }

    fun stopLocationUpdates() {
        try {
            // With no callback set, nothing is removed, but the finally block still resets the
            // flag and the callback.
            locationCallback?.let { callback ->
                locationClient?.removeLocationUpdates(callback)
                Log.d("RadarService", "FusedLocationProviderClient updates stopped.")
            }
        } catch (e: SecurityException) {
            Log.e("RadarService", "Error stopping location updates: ${e.message}")
        } finally {
            locationUpdatesActive = false
            locationCallback = null
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Log.d("RadarService", "onStartCommand")
        // START_STICKY lets the system recreate the service after it is killed, but location
        // updates resume only when startLocation is called again.
        return START_STICKY
    }

    fun setListener(listener: ServiceListener?) {
        Log.d("RadarService", "Setting listener: ${listener != null}")
        this.listener = listener
        // A listener attached after fixes have arrived gets the latest location at once, then the
        // cached radars if there are any, and then a fresh radar query.
        if (listener != null && currentLocation != null) {
            Log.d("RadarService", "New listener set with existing location, triggering updates")
            this.listener?.onLocationUpdated(currentLocation, isMoving)
            if (nearestRadars.isNotEmpty()) listener.onRadarsUpdated(nearestRadars)
            currentLocation?.let { updateNearestRadars(it) } ?: run {
                Log.d("RadarService", "Cannot get nearest radars: location is null")
                lifecycleScope.launch(Dispatchers.Main) {
                    this@RadarService.listener?.onRadarsUpdated(emptyList())
                }
            }
        } else if (listener != null) {
            Log.d("RadarService", "New listener set but no location yet, will update when location is available")
            // With no fix yet, the new listener receives an empty radar list at once.
            listener.onRadarsUpdated(emptyList())
        }
    }
}
