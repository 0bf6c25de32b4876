/*
 * Writes debug logs under one tag, with each message prefixed by the interstitial type's name.
 */
package com.github.cyvirel.ads.interstitial

import android.util.Log

class Logger(val intersType: IntersType) {
    fun d(message: String) {
        Log.d("ADH_Inters", "${intersType.name}: $message", null)
    }

    fun logDebug(message: String) = d(message)
}
