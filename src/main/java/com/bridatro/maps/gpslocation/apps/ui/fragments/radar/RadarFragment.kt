/*
 * Entry screen for the radar feature. It styles the status and navigation bars with light icons,
 * logs a screen-seen analytics event, titles the toolbar and waits for the Go button. A tap on Go
 * asks PiriMapLocationAccess for fine location and passes a GoToRadarMapPermissionListener, which
 * opens the radar map when permission is granted and GPS is on.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.radar

import android.os.Bundle
import android.view.View
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.pirimap.util.PiriMapLocationAccess
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.integration.CommonMenuClick
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.databinding.FragmentRadarBinding
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarHelper

class RadarFragment : CommonFragment<FragmentRadarBinding>(FragmentRadarBinding::inflate), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(this, ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(this, ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onResume() {
        super.onResume()
        // Bar styling is applied again on every resume, not only at creation, so it is set each
        // time this fragment returns to the foreground.
        applyFragmentStatusBar(this, ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(this, ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event is logged only while an activity is attached. The cast throws
        // ClassCastException if the host is not MainActivity.
        activity?.let {
            FirebaseUtils.logEventWithoutParams(it, "radar_start_screen_seen")
            // The host is expected to be MainActivity
            it as MainActivity
        }
        ToolbarHelper.setTitle(getString(R.string.radars_on_map))
        binding.btnGo.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v ?: return

        when (v.id) {
            binding.btnGo.id -> {
                if (!isAdded) return
                (activity as? MainActivity)?.let { activity ->
                    CommonMenuClick.whenContextReady {activity.let {
                            // The listener gets this fragment so it can check isAdded again when
                            // the permission result comes back.
                            PiriMapLocationAccess.ensureFineLocation(
                                it,
                                GoToRadarMapPermissionListener(this, it)
                            )
                        }
                    }
                }

            }
        }
    }
}
