/*
 * One feature entry whose fields all default to null when absent.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.Keep

@Keep
data class Feature(
    val properties: Properties? = null,
    val type: String? = null,
    val geometry: Geometry? = null
)
