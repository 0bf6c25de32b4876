package com.bridatro.maps.gpslocation.apps.ui.fragments.maps

import org.maplibre.android.geometry.LatLng

/** The map position of a latitude and longitude in degrees. */
fun latLngOf(latitude: Double, longitude: Double): LatLng = LatLng(latitude, longitude)
