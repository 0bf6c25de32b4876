/*
 * Gives a geometry type and its coordinate numbers, which may be null.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.Keep

@Keep
data class Geometry(
    val type: String,
    val coordinates: List<Double>?
)
