/*
 * Shows the pages of one traffic guide category in a ViewPager2 and loads them through the
 * repository for the categoryId argument. A flag shared by every instance is set after the first
 * onViewCreated, so each later view schedules a PremiumDialog 300 ms after opening. Repository
 * results are moved onto the main thread and handed to TrafficGuideResourceUpdate. That class
 * writes the pages list, adapter, progressBar and viewPager fields set here, so those lateinit
 * fields are assigned before getPagesByCategory is called. onFinish, reached through
 * OnPageNavigationListener, pops the back stack.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.trafficguide

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.database.RadarDatabase
import com.bridatro.maps.gpslocation.apps.data.database.mapper.TrafficGuidePageMapper
import com.bridatro.maps.gpslocation.apps.data.generic_api.GenericAPIConfig
import com.bridatro.maps.gpslocation.apps.data.model.PremiumDialogType
import com.bridatro.maps.gpslocation.apps.data.model.TrafficGuidePage
import com.bridatro.maps.gpslocation.apps.data.repository.TrafficGuidePageRepository
import com.bridatro.maps.gpslocation.apps.databinding.FragmentTrafficGuideDetailBinding
import com.bridatro.maps.gpslocation.apps.ui.adapters.OnPageNavigationListener
import com.bridatro.maps.gpslocation.apps.ui.adapters.TrafficGuidePagerAdapter
import com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall.PremiumDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrafficGuideDetailFragment :
    CommonFragment<FragmentTrafficGuideDetailBinding>(FragmentTrafficGuideDetailBinding::inflate),
    OnPageNavigationListener {


    companion object {
        /**
         * This lives in the companion object, so it persists across instances and categories for
         * the whole process. It is false only before the first onViewCreated runs, so only the
         * first detail screen opened skips the dialog.
         */
        var isReturning = false
    }

    /**
     * Built when the fragment instance is constructed. It pairs the endpoint path with the page
     * DAO from RadarDatabase.getInstance() and the mapper.
     */
    val repository = TrafficGuidePageRepository(
        TrafficGuidePage::class.java,
        GenericAPIConfig("/traffic_guide"), // Specify the endpoint directly
        RadarDatabase.getInstance().trafficGuidePageDao(),
        TrafficGuidePageMapper()
    )
    lateinit var viewPager: ViewPager2
    lateinit var pagerAdapter: TrafficGuidePagerAdapter
    lateinit var progressBar: ProgressBar
    /**
     * Owned by the fragment. TrafficGuideResourceUpdate replaces its contents on each Success and
     * then copies them into the adapter's list.
     */
    val pages = arrayListOf<TrafficGuidePage>()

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
            "traffic_guide_detail_screen_seen"
        )
        progressBar = view.findViewById(R.id.progressBar)
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when
        // arguments itself is null.
        val categoryId = arguments?.getInt("categoryId") ?: 1
        // This is read before it is set to true below, so the current visit is judged by earlier
        // visits only.
        if(isReturning) {
            if (!isAdded) return
            lifecycleScope.launch(Dispatchers.Main) {
                // After the 300 ms wait the fragment may already be detached, so isAdded is
                // checked again before the dialog is built from the activity.
                delay(300)
                if (!isAdded) return@launch
                activity?.let {
                    PremiumDialog(
                        it,
                        "traffic_guide_category_$categoryId",
                        PremiumDialogType.TRAFFIC_GUIDE,
                        {
                            // The callback given to the dialog starts its own main-thread
                            // coroutine and checks isAdded again before leaving the screen.
                            lifecycleScope.launch(Dispatchers.Main) {
                                if (!isAdded) return@launch
                                navController.popBackStack()
                            }
                        }
                    ).show()
                }
            }
        }
        isReturning = true
        viewPager = binding.viewPager
        // The adapter is created with the still empty pages list and with this fragment as its
        // OnPageNavigationListener.
        pagerAdapter = TrafficGuidePagerAdapter(pages, this)
        viewPager.adapter = pagerAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
            }
        })
        // The spinner stays up and the pager stays hidden until a Success resource arrives.
        progressBar.visibility = View.VISIBLE
        viewPager.visibility = View.GONE
        // Each resource is posted onto the main thread through lifecycleScope before any view is
        // touched. lifecycleScope drops the posted work once the fragment is destroyed.
        repository.getPagesByCategory(categoryId) { resource ->
            lifecycleScope.launch(Dispatchers.Main) {
                TrafficGuideResourceUpdate(this@TrafficGuideDetailFragment, resource).update()
            }
        }
    }

    /**
     * Both the check before launching and the isAdded and view check inside the coroutine make a
     * late call do nothing.
     */
    override fun onFinish() {
        if (!isAdded) return
        lifecycleScope.launch(Dispatchers.Main) {
            if (isAdded && view != null) {
                navController.popBackStack()
            }
        }
    }
}
