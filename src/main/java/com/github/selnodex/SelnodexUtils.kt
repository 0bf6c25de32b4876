package com.github.selnodex

import com.github.cyvirel.utils.DeviceIdGenerator

object SelnodexUtils {
    /** The customer user id given to Selnodex: the app's stored device id. */
    @JvmStatic
    fun getSelnodexUserId(): String = DeviceIdGenerator.getDeviceId()
}
