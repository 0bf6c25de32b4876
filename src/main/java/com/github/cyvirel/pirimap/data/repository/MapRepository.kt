package com.github.cyvirel.pirimap.data.repository

import android.content.Context
import android.location.Location
import android.os.Looper
import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.maplibre.android.location.engine.LocationEngine
import org.maplibre.android.location.engine.LocationEngineCallback
import org.maplibre.android.location.engine.LocationEngineProxy
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.location.engine.LocationEngineResult
import org.maplibre.android.location.engine.MapLibreFusedLocationEngineImpl

/**
 * Process-wide map state shared by every map view: the device's location. Fixes are tracked
 * while at least one map view is resumed ([activeCount]), through [locationEngine].
 */
object MapRepository {
    private const val TAG = "MapRepository"

    /** The newest real fix, kept across map views. */
    @JvmField
    var lastLocation: Location? = null

    private val locationState = MutableStateFlow<Location?>(null)

    /** Every real fix as it arrives; starts with null. */
    val locations: StateFlow<Location?> = locationState.asStateFlow()

    /**
     * The active destination (the end of the route being planned or driven), set by the route
     * side; while there is one, place searches rank near it instead of near the map centre.
     */
    @JvmField
    var destination: org.maplibre.android.geometry.LatLng? = null

    /** Application context, attached by the first map view that starts the repository. */
    @JvmField
    var appContext: Context? = null

    /** Location source; created over the device's LocationManager when tracking first starts. */
    @JvmField
    var locationEngine: LocationEngine? = null

    /** Number of resumed map views; tracking runs while it is above zero. */
    @JvmField
    var activeCount = 0

    private var tracking = false

    private val trackingRequest = LocationEngineRequest.Builder(2000L)
        .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
        .setFastestInterval(1000L)
        .build()

    private val trackingCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            result.lastLocation?.let { updateLastLocation(it) }
        }

        // A failed request keeps the last fix; the next update replaces it.
        override fun onFailure(exception: Exception) {
            Log.w(TAG, "location update failed", exception)
        }
    }

    /** Stores a fix and hands it to [locations] collectors. */
    @JvmStatic
    fun updateLastLocation(location: Location) {
        lastLocation = location
        locationState.value = location
    }

    /** Keeps the application context; later calls keep the first one. */
    @JvmStatic
    fun attachContext(context: Context) {
        if (appContext == null) {
            appContext = context.applicationContext ?: context
        }
    }

    @JvmStatic
    fun initialize(context: Context) {
        attachContext(context)
    }

    /** Attaches the context and starts or stops tracking to match [activeCount]. */
    @JvmStatic
    fun start(context: Context) {
        attachContext(context)
        updateState()
    }

    /** Tracks while a map view is resumed; stops once none is. */
    @JvmStatic
    fun updateState() {
        val context = appContext
        if (activeCount > 0 && context != null) {
            if (tracking) return
            val engine = locationEngine ?: LocationEngineProxy(MapLibreFusedLocationEngineImpl(context))
                .also { locationEngine = it }
            try {
                engine.requestLocationUpdates(trackingRequest, trackingCallback, Looper.getMainLooper())
                engine.getLastLocation(trackingCallback)
                tracking = true
            } catch (e: SecurityException) {
                // No location permission yet: the next updateState tries again.
                Log.w(TAG, "no location permission", e)
            }
        } else if (tracking) {
            locationEngine?.removeLocationUpdates(trackingCallback)
            tracking = false
        }
    }
}
