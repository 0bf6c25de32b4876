/*
 * Handles the fine-location permission result started from RadarHistoryFragment's start button.
 * Once permission is granted and PiriMapLocationAccess finds GPS enabled, it opens
 * RadarMapsFragment through Utils.goTo.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.radar

import com.github.cyvirel.pirimap.util.PiriMapLocationAccess
import com.github.zenberix.AdhPermissionUtils
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.RadarMapsFragment as RadarMapFragment
import com.bridatro.maps.gpslocation.apps.utils.Utils

internal class StartNewTripPermissionListener(
    private val fragment: RadarHistoryFragment,
    private val activity: MainActivity
) : AdhPermissionUtils.AdhPermissionListener {

    override fun onResult(isGranted: Boolean) {
        // A denial, or a fragment that is no longer added, stops here, so no trip screen opens
        // from a screen the user has left.
        if (!isGranted || !fragment.isAdded) return
        PiriMapLocationAccess.runIfGpsEnabled(activity, Runnable { activity.let { Utils.goTo(it, RadarMapFragment())} })
    }
}
