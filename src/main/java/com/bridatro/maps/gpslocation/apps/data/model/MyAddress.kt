/*
 * Holds a place's latitude, longitude, name and address text, parcelable so it can pass between
 * Android components.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MyAddress(var lat: Double, var lon: Double, var name: String, var address: String) : Parcelable
