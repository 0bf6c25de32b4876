/*
 * One main trip plus an optional alternates list, which may be null.
 */
package com.github.cyvirel.pirimap.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RouteResponse(
    @SerializedName("trip") val trip: Trip,
    @SerializedName("alternates") val alternates: List<AlternateTrip>? = null
)
