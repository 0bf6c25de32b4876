package com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.github.cyvirel.base.adapter.CommonAdapter
import com.github.cyvirel.base.adapter.createCommonAdapter
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.evvelia.ContextShare
import androidx.core.os.bundleOf
import com.bridatro.maps.gpslocation.apps.R
import com.github.cyvirel.utils.utilities.NavigationUtils
import com.bridatro.maps.gpslocation.apps.data.repository.TrafficFineHelpDetailRepository
import com.bridatro.maps.gpslocation.apps.databinding.FragmentTrafficFineHelpDetailBinding
import com.bridatro.maps.gpslocation.apps.databinding.ItemTrafficFineHelpDetailBinding
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarHelper

class TrafficFineHelpDetailFragment :
    CommonFragment<FragmentTrafficFineHelpDetailBinding>(
        FragmentTrafficFineHelpDetailBinding::inflate,
    ) {
    // the members TrafficFineHelpCallback (kinds 0-2), TrafficHelpBinder and TrafficHelpRunnable read
    val repository = lazy { TrafficFineHelpDetailRepository() }
    var adapter: CommonAdapter<Pair<String, String>, ItemTrafficFineHelpDetailBinding>? = null
    var languages: List<String>? = null
    var currentLanguage: String? = null
    // the language dialog's name for it
    var selectedLanguage: String?
        get() = currentLanguage
        set(value) { currentLanguage = value }
    @JvmField var countryId: Int = 0
    @JvmField var cityId: Int = 0
    var dataLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(this, ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(this, ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onDestroyView() {
        // Removes the language icon that the item binder adds to the shared toolbar, so it does
        // not remain on other screens.
        ToolbarHelper.removeRightIconButton("traffic_fine_help_detail_language")
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseUtils.logEventWithoutParams(
            context = ContextShare.getCurrentContext(),
            eventName = "app_traffic_fine_help_detail_screen_seen",
        )
        // each row is one heading of the chosen language's content; a tap opens its text or image
        adapter = binding.recyclerView.createCommonAdapter<Pair<String, String>, ItemTrafficFineHelpDetailBinding>(
            ItemTrafficFineHelpDetailBinding::inflate,
            { row, item, position -> TrafficHelpBinder(this, 0).invoke(row, item, position) },
        )
        // Each new view starts with no chosen language; flag taps in the item binder set it.
        selectedLanguage = null
        // Bundle.getInt returns 0 for a missing key, so the fallback only applies when there are
        // no arguments at all.
        countryId = arguments?.getInt("country_id") ?: 0
        cityId = arguments?.getInt("city_id") ?: 0
        val title = arguments?.getString("title") ?: ""
        ToolbarHelper.setTitle(title)
        // the languages of this city's help, then the first one's content (TrafficFineHelpCallback 0 and 2)
        repository.value.getByContentLanguageCodes(countryId, cityId, TrafficFineHelpCallback(this, 0))
        // the detail is behind the rewarded gate (PremiumDialog TRAFFIC_FINE); closing it leaves the screen
        view.post(TrafficHelpRunnable(this, 2))
    }

    /** A content row's tap (MultiActionClickListener 4): its heading and text (or image URL) on the description screen. */
    fun openContent(item: Pair<String, String>) {
        NavigationUtils.safeNavigate(navController, R.id.trafficFineHelpDescriptionFragment, bundleOf("title" to item.first, "desc" to item.second))
    }
}
