/*
 * Handles the fine-location permission result started from RadarFragment. Once permission is
 * granted and PiriMapLocationAccess finds GPS enabled, it opens RadarMapsFragment through
 * Utils.goTo.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.radar

import com.github.cyvirel.pirimap.util.PiriMapLocationAccess
import com.github.zenberix.AdhPermissionUtils
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.RadarMapsFragment as RadarMapFragment
import com.bridatro.maps.gpslocation.apps.utils.Utils

internal class GoToRadarMapPermissionListener(
    private val fragment: RadarFragment,
    private val activity: MainActivity
) : AdhPermissionUtils.AdhPermissionListener {

    override fun onResult(isGranted: Boolean) {
        // A denial, or a fragment that is no longer added, ends here, so no navigation starts from
        // a screen the user has left.
        if (!isGranted || !fragment.isAdded) return
        PiriMapLocationAccess.runIfGpsEnabled(activity, Runnable { activity.let { Utils.goTo(it, RadarMapFragment())} })
    }
}
