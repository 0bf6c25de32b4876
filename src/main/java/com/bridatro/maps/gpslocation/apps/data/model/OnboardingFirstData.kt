/*
 * Pairs a country code with its description string and flag drawable resource ids.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.Keep

@Keep
data class OnboardingFirstData(
    val countryCode: String,
    val descriptionRes: Int,
    val iconRes: Int
)
