package com.github.cyvirel.applovin

/**
 * Process-wide list shared by all native instances, one entry for each type and zone.
 */
object AppLovinNativeMultiLoader {
    val bundles = arrayListOf<AppLovinNativeBundle>()
}
