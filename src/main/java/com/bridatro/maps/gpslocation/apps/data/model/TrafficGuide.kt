/*
 * Pairs a guide's numeric id and display title with a drawable resource id.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class TrafficGuide(
    val id: Int,
    val title: String,
    @DrawableRes val imageRes: Int
)
