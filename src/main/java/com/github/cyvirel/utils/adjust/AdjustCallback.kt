package com.github.cyvirel.utils.adjust

/**
 * Global storage of registered [OnAttributionChangedListener]s.
 */
object AdjustCallback {
    @JvmField
    val callbacks: ArrayList<OnAttributionChangedListener> = ArrayList()
}
