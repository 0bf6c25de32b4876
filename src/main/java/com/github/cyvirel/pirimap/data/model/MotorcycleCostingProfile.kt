/*
 * Supplies a parcelable singleton Profile named "motorcycle" with an empty feature map, marked
 * @Keep so code shrinking keeps it.
 */
package com.github.cyvirel.pirimap.data.model

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
object MotorcycleCostingProfile : Profile {
    override val profileName: String
        get() = "motorcycle"
    override val featureMap: Map<String, Any>
        get() = mapOf()
}
