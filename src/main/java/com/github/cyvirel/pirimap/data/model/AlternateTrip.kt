/*
 * Gson model that wraps one Trip read from the JSON trip field.
 */
package com.github.cyvirel.pirimap.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AlternateTrip(@SerializedName("trip") val trip: Trip)
