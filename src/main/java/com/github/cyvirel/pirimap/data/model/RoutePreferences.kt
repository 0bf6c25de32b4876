/*
 * Stores toll, highway and ferry choices under short JSON names and exposes them as 0/1 costing
 * flags.
 */
package com.github.cyvirel.pirimap.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class RoutePreferences(
    @SerializedName("tollways") val useTollways: Boolean,
    @SerializedName("highways") val useHighways: Boolean,
    @SerializedName("ferries") val useFerries: Boolean
) : Parcelable {
    /**
     * Recomputed on every read, so for example tolls off always yields use_tolls 0.
     */
    val featureMap: Map<String, Int>
        get() = mapOf(
            "use_tolls"   to if (useTollways) 1 else 0,
            "use_highways" to if (useHighways) 1 else 0,
            "use_ferry"   to if (useFerries) 1 else 0
        )
}
