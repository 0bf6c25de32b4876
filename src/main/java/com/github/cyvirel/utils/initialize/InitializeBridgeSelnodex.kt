package com.github.cyvirel.utils.initialize

import androidx.compose.foundation.layout.i_2
import consent.BridgeAdapter

/**
 * Both fields start null and stay so until assigned, so callers must null-check them.
 */
object InitializeBridgeSelnodex {
    var adapter: BridgeAdapter? = null
    var bridgeHelper: i_2? = null
}
