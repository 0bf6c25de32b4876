package com.bridatro.maps.gpslocation.apps.ui.fragments.maps

import org.maplibre.android.geometry.LatLng

/** A map position from latitude and longitude in degrees (StaticMapsFragment's marker and camera). */
fun latLngOf(lat: Double, lng: Double): LatLng = LatLng(lat, lng)
