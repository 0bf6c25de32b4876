package com.github.selnodex

import android.util.Log
import com.adjust.sdk.OnAdidReadListener
import com.selnodex.Selnodex

/**
 * Passes the Adjust device id to Selnodex as its "adjust_device_id" integration identifier, so
 * purchases can be matched to the Adjust install.
 */
internal class AdidReadListener : OnAdidReadListener {
    override fun onAdidRead(adid: String?) {
        Log.d("ADH_SelnodexHelper", "Adjust adid: $adid", null)
        // A missing adid is not sent.
        if (!adid.isNullOrBlank()) {
            Selnodex.setIntegrationIdentifier("adjust_device_id", adid, com.facebook.appevents.c_2(25))
        }
    }
}
