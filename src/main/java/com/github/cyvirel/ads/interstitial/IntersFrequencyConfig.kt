/*
 * Remote-config keys and tap timing that IntersFrequencyHelper uses to pace ads.
 */
package com.github.cyvirel.ads.interstitial

data class IntersFrequencyConfig(
    val frequencyKey: String,
    val frequencyStartKey: String? = null,
    val displayAtFirstClick: Boolean = false,
    val delayBetweenTaps: Long = 500
)
