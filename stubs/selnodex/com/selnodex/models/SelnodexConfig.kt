// Stand-in for the Selnodex paywall SDK (com.selnodex, served by no registry): the settings activate() takes.
// The stand-in checks no key: it talks to no server and unlocks nothing.
package com.selnodex.models

class SelnodexConfig private constructor(
    val publicSdkKey: String,
    val observerMode: Boolean,
    val customerUserId: String?,
    val ipAddressCollectionDisabled: Boolean,
    val adIdCollectionDisabled: Boolean,
) {
    class Builder(private val publicSdkKey: String) {
        private var observerMode = false
        private var customerUserId: String? = null
        private var ipAddressCollectionDisabled = false
        private var adIdCollectionDisabled = false

        fun withObserverMode(observerMode: Boolean) = apply { this.observerMode = observerMode }

        fun withCustomerUserId(customerUserId: String?) = apply { this.customerUserId = customerUserId }

        fun withIpAddressCollectionDisabled(disabled: Boolean) = apply { ipAddressCollectionDisabled = disabled }

        fun withAdIdCollectionDisabled(disabled: Boolean) = apply { adIdCollectionDisabled = disabled }

        fun build() = SelnodexConfig(
            publicSdkKey, observerMode, customerUserId, ipAddressCollectionDisabled, adIdCollectionDisabled
        )
    }
}
