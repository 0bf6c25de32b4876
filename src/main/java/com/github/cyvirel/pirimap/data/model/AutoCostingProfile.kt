/*
 * Stateless singleton Profile, made parcelable by Parcelize, with the profile name auto.
 */
package com.github.cyvirel.pirimap.data.model

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
object AutoCostingProfile : Profile {
    override val profileName: String
        get() = "auto"
    /**
     * This is always empty, so the profile carries no extra features.
     */
    override val featureMap: Map<String, Any>
        get() = emptyMap()
}
