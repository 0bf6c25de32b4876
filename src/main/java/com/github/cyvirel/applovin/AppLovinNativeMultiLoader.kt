package com.github.cyvirel.applovin

/**
 * Process-wide list shared by all native instances. Entries are only ever appended here.
 */
object AppLovinNativeMultiLoader {
    val bundles = arrayListOf<AppLovinNativeBundle>()
}
