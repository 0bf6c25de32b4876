package com.github.cyvirel.pirimap.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.pirimap.R
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.zenberix.AdhPermissionChecker
import com.github.zenberix.AdhPermissionUtils
import com.github.zenberix.LocationPermissionListener
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import org.maplibre.android.geometry.LatLng

object PiriMapLocationAccess {

    /**
     * Only fallbackLocation uses this provider. Any other provider, including null, counts as
     * real.
     */
    @JvmStatic fun isRealLocation(location: Location): Boolean {
        val provider = location.provider
        if (provider == "piri_map_fallback") return false
        return true
    }

    /** A fix that may move the camera: a real one, not the camera-centre stand-in. */
    @JvmStatic fun isUsable(location: Location): Boolean = isRealLocation(location)

    /** Same check as [hasLocationPermission], for the screens that ask by activity. */
    fun hasLocationAccess(activity: Activity): Boolean = hasLocationPermission()

    /** Same check as [isGpsEnabled]. */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean = isGpsEnabled(context)

    /** Asks for location permission (GPS off shows the settings dialog); [onGranted] runs once it is held with GPS on. */
    fun requestLocationAccess(activity: FragmentActivity, onGranted: Runnable) {
        withLocationPermissionDefaults(activity, onGranted = { onGranted.run() })
    }

    /**
     * Reports whether fine and coarse location are held, asking for them when they are not (the
     * prompt is logged like [withLocationPermission]'s).
     */
    fun ensureFineLocation(activity: FragmentActivity, listener: AdhPermissionUtils.AdhPermissionListener) {
        if (hasLocationPermission()) {
            listener.onResult(true)
            return
        }
        FirebaseUtils.logEventWithoutParams(activity, "permission_showed_location")
        AdhPermissionUtils.checkPermissionForLocation(listener)
    }

    /** A platform location listener from three callbacks (status changes ignored). */
    fun createLegacySafeLocationListener(
        onLocation: (Location) -> Unit,
        onProviderEnabled: (String) -> Unit,
        onProviderDisabled: (String) -> Unit,
    ): LocationListener = LegacySafeLocationListener(onLocation, onProviderEnabled, onProviderDisabled)

    /** The last fix near [target]; see [fetchLastLocation]. */
    @JvmStatic fun requestCurrentLocation(activity: FragmentActivity, target: LatLng?, callback: (Location?) -> Unit) =
        fetchLastLocation(activity, target, callback)

    /**
     * With GPS on, hands the last real fix to [onLocation] (nothing when there is none); with GPS
     * off, shows the settings dialog.
     */
    fun runIfGpsEnabled(activity: FragmentActivity, onLocation: (Location) -> Unit) {
        if (!isGpsEnabled(activity)) {
            showGpsDisabledDialog(activity)
            return
        }
        fetchLastLocation(activity, null) { location -> location?.let(onLocation) }
    }

    /**
     * Checks the same two permissions that withLocationPermission requests.
     */
    fun hasLocationPermission(): Boolean {
        return AdhPermissionChecker.arePermissionsGranted(
            arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
        )
    }

    /**
     * Any failure in the lookup, such as a missing service, reports GPS as off instead of
     * throwing.
     */
    fun isGpsEnabled(context: Context): Boolean {
        return try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
            Log.e("PiriMapLocationAccess", "Error checking GPS provider", e)
            false
        }
    }

    /**
     * Requests location permission if it is missing, then runs [onGranted] when GPS is on,
     * [onGpsDisabled] when GPS is off, or [onDenied] when the permission is refused.
     */
    fun withLocationPermission(
        activity: FragmentActivity,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        onGpsDisabled: () -> Unit,
    ) {
        // Permission is already held, so there is no prompt and no analytics event; only the GPS
        // check runs.
        if (hasLocationPermission()) {
            if (isGpsEnabled(activity)) {
                onGranted()
            } else {
                onGpsDisabled()
            }
            return
        }

        // GPS is checked again after the prompt, so a grant with GPS off still reaches
        // onGpsDisabled.
        val listener = PermissionResultListener { granted ->
            if (granted) {
                if (isGpsEnabled(activity)) {
                    onGranted()
                } else {
                    onGpsDisabled()
                }
            } else {
                onDenied()
            }
        }

        // Logged each time the prompt is requested, before its result is known.
        FirebaseUtils.logEventWithoutParams(activity, "permission_showed_location")
        AdhPermissionChecker.checkPermissions(
            arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
            LocationPermissionListener(activity, listener),
        )
    }

    /**
     * [withLocationPermission] in the form NearbyFragment calls it by (its callbacks are R8-merged
     * lambda classes returning a value).
     */
    fun withGPSEnabled(
        activity: FragmentActivity,
        onGranted: () -> Any?,
        onDenied: () -> Any?,
        onGpsDisabled: () -> Any?,
    ) = withLocationPermission(activity, { onGranted() }, { onDenied() }, { onGpsDisabled() })

    /**
     * Denial is ignored silently. With GPS off, the settings dialog is shown unless the caller
     * passes its own handler.
     */
    fun withLocationPermissionDefaults(
        activity: FragmentActivity,
        onGranted: () -> Unit,
        onGpsDisabled: () -> Unit = { showGpsDisabledDialog(activity) },
    ) {
        withLocationPermission(
            activity = activity,
            onGranted = onGranted,
            onDenied = {},
            onGpsDisabled = onGpsDisabled,
        )
    }

    /**
     * With GPS off, the dialog is shown even when no callback is given.
     */
    fun runIfGpsEnabled(activity: FragmentActivity, onEnabled: Runnable? = null) {
        if (isGpsEnabled(activity)) {
            onEnabled?.run()
        } else {
            showGpsDisabledDialog(activity)
        }
    }

    fun fetchLastLocation(
        context: Context,
        biasAround: LatLng?,
        callback: (Location?) -> Unit,
    ) {
        // Without permission the callback gets null, not a fallback, even when biasAround is set.
        if (!hasLocationPermission()) {
            callback(null)
            return
        }
        val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        // A null cached fix and a failed lookup both fall back to biasAround. The callback still
        // gets null when biasAround is null.
        client.lastLocation
            .addOnSuccessListener { lastLocation ->
                callback(lastLocation ?: fallbackLocation(biasAround))
            }
            .addOnFailureListener {
                callback(fallbackLocation(biasAround))
            }
    }

    /** Stand-in location at [target], marked with the provider that [isRealLocation] rejects. */
    private fun fallbackLocation(target: LatLng?): Location? {
        if (target == null) return null
        return Location("piri_map_fallback").apply {
            latitude = target.latitude
            longitude = target.longitude
        }
    }

    /**
     * The caller must hold location permission; this method does not check it.
     */
    @SuppressLint("MissingPermission")
    fun fetchCurrentLocation(
        client: FusedLocationProviderClient,
        callback: (Location?) -> Unit,
    ) {
        // A new token source is made on each call and is not kept, so the request is never
        // cancelled. Null results are passed through.
        client
            .getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, CancellationTokenSource().token)
            .addOnSuccessListener { callback(it) }
            .addOnFailureListener { callback(null) }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. onDenied runs only on the negative
     * button.
     */
    fun showGpsDisabledDialog(activity: Activity, onDenied: Runnable? = null) {
        AlertDialog
            .Builder(activity)
            .setMessage(activity.getString(R.string.piri_map_gps_disabled_message))
            .setCancelable(false)
            .setPositiveButton(activity.getString(com.github.cyvirel.utils.R.string.adh_yes)) { _, _ ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            }
            .setNegativeButton(activity.getString(com.github.cyvirel.utils.R.string.adh_no)) { _, _ ->
                onDenied?.run()
            }
            .create()
            .show()
    }
}
