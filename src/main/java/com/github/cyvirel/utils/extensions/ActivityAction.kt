package com.github.cyvirel.utils.extensions

import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.pirimap.util.PiriMapLocationAccess

/**
 * An action on an activity, chosen by kind. Kind 3 (NearbyFragment, GPS off) shows the dialog that
 * leads to the location settings, as PiriMapLocationAccess does by default.
 */
class ActivityAction(val activity: FragmentActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> if (!activity.isFinishing) PiriMapLocationAccess.showGpsDisabledDialog(activity)
            else -> Unit
        }
    }
}
