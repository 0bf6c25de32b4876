/*
 * Holds the parsed features as a non-null list.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.Keep

@Keep
data class FeatureCollection(
    val features: List<Feature>
)
