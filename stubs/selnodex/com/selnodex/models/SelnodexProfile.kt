// Stand-in for the Selnodex paywall SDK (com.selnodex, served by no registry): the user's profile with its
// access levels (an active "premium" level is what a paid subscription gives), the profile update
// parameters and a purchase's result.
package com.selnodex.models

class SelnodexProfile(
    val profileId: String,
    val customerUserId: String?,
    val accessLevels: Map<String, AccessLevel>,
) {
    class AccessLevel(val id: String, val isActive: Boolean, val vendorProductId: String?)
}

class SelnodexProfileParameters private constructor(val customAttributes: Map<String, String>) {
    class Builder {
        private val customAttributes = linkedMapOf<String, String>()

        fun withCustomAttribute(key: String, value: String) = apply { customAttributes[key] = value }

        fun build() = SelnodexProfileParameters(customAttributes.toMap())
    }
}

sealed class SelnodexPurchaseResult {
    class Success(val profile: SelnodexProfile) : SelnodexPurchaseResult()

    object Pending : SelnodexPurchaseResult()

    object UserCanceled : SelnodexPurchaseResult()
}
