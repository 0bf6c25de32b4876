/*
 * Centres a PiriMapView on the device position. A fix that passes isRealLocation updates the user
 * marker, and the camera then either animates through zoomToTarget or jumps straight to the
 * target. Without location permission it skips the lookup. Otherwise it tries the cached last fix
 * first and asks for a fresh balanced-power fix when none is cached or the lookup fails; a failed
 * fresh request arrives as null.
 */
@file:JvmName("PiriMapLocationAccessKt")

package com.github.cyvirel.pirimap.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.github.cyvirel.pirimap.PiriMapView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng

@SuppressLint("MissingPermission")
fun PiriMapView.requestCurrentLocation(
    context: Context,
    animate: Boolean,
    maxZoom: Float?,
    biasAround: LatLng? = null,
) {
    val onLocation: (Location?) -> Unit = onLocation@{ location ->
        if (location != null && PiriMapLocationAccess.isRealLocation(location)) {
            updateUserLocation(location)
        }
        // The target is the fix when there is one, even a fix isRealLocation rejects, and
        // biasAround otherwise. With neither, the camera stays where it is.
        val target = location?.let { LatLng(it.latitude, it.longitude) } ?: biasAround ?: return@onLocation
        if (animate) {
            zoomToTarget(target, maxZoom)
        } else {
            map.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder().target(target).build(),
                ),
            )
        }
    }
    if (!PiriMapLocationAccess.hasLocationPermission()) {
        onLocation(null)
        return
    }
    val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    client.lastLocation
        .addOnSuccessListener { lastLocation ->
            // No cached fix: ask for a fresh one.
            if (lastLocation != null) {
                onLocation(lastLocation)
            } else {
                PiriMapLocationAccess.fetchCurrentLocation(client, onLocation)
            }
        }
        .addOnFailureListener {
            PiriMapLocationAccess.fetchCurrentLocation(client, onLocation)
        }
}
