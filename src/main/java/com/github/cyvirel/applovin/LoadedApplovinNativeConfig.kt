/*
 * Pairs a loaded native ad view with the name of the mediation network that filled it.
 */
package com.github.cyvirel.applovin

import android.view.View

data class LoadedApplovinNativeConfig(
    val network: String,
    val adView: View,
)
