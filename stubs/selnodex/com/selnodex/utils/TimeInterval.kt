// Stand-in for the Selnodex paywall SDK (com.selnodex, served by no registry): a load timeout.
package com.selnodex.utils

class TimeInterval private constructor(val millis: Long) {
    companion object {
        @JvmStatic
        fun seconds(seconds: Int): TimeInterval = TimeInterval(seconds * 1000L)
    }
}
