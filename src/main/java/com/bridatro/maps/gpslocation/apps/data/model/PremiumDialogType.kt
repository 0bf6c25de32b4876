/*
 * Lists the four premium dialog kinds; PremiumConfig defaults to RADAR.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.Keep

@Keep
enum class PremiumDialogType{
    RADAR,
    TRAFFIC_FINE,
    AI_ASSISTANT,
    TRAFFIC_GUIDE
}
