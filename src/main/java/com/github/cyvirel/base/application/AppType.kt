/*
 * Sealed choice between an ad-enabled app carrying a consent type, and an ad-free app.
 */
package com.github.cyvirel.base.application

sealed class AppType {
    data class Ads(
        val consentType: ConsentType = ConsentType.SPLASH,
    ) : AppType()

    class NoAds : AppType()
}
