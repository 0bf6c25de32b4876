/*
 * Runs when Adjust delivers the attribution it read. A null attribution is ignored and any other
 * is handed to Selnodex. Only a failure that comes back through the callback is logged; nothing is
 * logged on success.
 */
package com.github.selnodex

import android.util.Log
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionReadListener
import com.selnodex.Selnodex

/** Passes the Adjust attribution to Selnodex under the source "adjust". */
internal class AttributionReadListener : OnAttributionReadListener {
    override fun onAttributionRead(attribution: AdjustAttribution?) {
        if (attribution == null) return
        Selnodex.updateAttribution(attribution, "adjust") { error ->
            if (error != null) {
                Log.e("ADH_SelnodexHelper", "Adjust attribution not sent: ${error.localizedMessage}", null)
            }
        }
    }
}
