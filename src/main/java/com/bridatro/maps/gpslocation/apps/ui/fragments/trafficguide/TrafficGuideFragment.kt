/*
 * Lists the traffic guides from getTrafficGuides in a RecyclerView and opens the detail screen for
 * the guide that is picked. Each time the view is created, it logs a screen event, calls
 * RewardedManager.showRewardedOrFallback and binds the rows through TrafficGuideItemBinder, which
 * is given this fragment. openGuide passes the guide's id under "categoryId", the key
 * TrafficGuideDetailFragment reads.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.trafficguide

import android.os.Bundle
import android.view.View
import com.github.cyvirel.base.adapter.createCommonAdapter
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.data.model.getTrafficGuides
import com.bridatro.maps.gpslocation.apps.data.model.TrafficGuide
import com.bridatro.maps.gpslocation.apps.R
import androidx.core.os.bundleOf
import com.github.cyvirel.utils.integration.CommonMenuClick
import com.github.cyvirel.utils.utilities.NavigationUtils
import com.bridatro.maps.gpslocation.apps.databinding.FragmentTrafficGuideBinding
import com.bridatro.maps.gpslocation.apps.databinding.ItemTrafficGuideBinding
import com.bridatro.maps.gpslocation.apps.utils.RewardedManager

class TrafficGuideFragment : CommonFragment<FragmentTrafficGuideBinding>(FragmentTrafficGuideBinding::inflate) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(
            fragment = this,
            screenType = ScreenType.SHOW,
            iconType = IconType.LIGHT
        )
        applyFragmentNavigationBar(
            fragment = this,
            screenType = ScreenType.SHOW,
            iconType = IconType.LIGHT
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseUtils.logEventWithoutParams(
            ContextShare.getCurrentContext(),
            "traffic_guide_screen_seen"
        )
        // onViewCreated also runs when this screen is shown again after coming back from the back
        // stack, so this call repeats on each return.
        RewardedManager.showRewardedOrFallback()
        // A new TrafficGuideItemBinder is built for every row bind, and each one holds a reference
        // to this fragment.
        binding.recyclerView.createCommonAdapter(
            bindingInflater = ItemTrafficGuideBinding::inflate,
            onBind = { b, guide, position -> TrafficGuideItemBinder(this).invoke(b, guide, position) },
            items = getTrafficGuides(requireContext())
        )
    }

    /** A guide row's tap: behind the menu-click gate, opens the guide's pages (categoryId). */
    fun openGuide(guide: TrafficGuide) {
        // Navigation happens only inside the CommonMenuClick.handle block. The isAdded check skips
        // it if the fragment has been detached by the time the block runs.
        CommonMenuClick.handle {
            if (isAdded) NavigationUtils.navigate(navController, R.id.trafficGuideDetailFragment, bundleOf("categoryId" to guide.id))
        }
    }
}
