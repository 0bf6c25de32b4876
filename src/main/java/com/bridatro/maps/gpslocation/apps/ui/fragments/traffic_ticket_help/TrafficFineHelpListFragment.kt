/*
 * Lists the cities of one country, given by the country_id and country_name arguments, and opens a
 * city's detail screen. onViewCreated logs a screen-seen event, builds the adapter, sets the
 * toolbar title and asks the city repository for that country's cities. An error shows a toast,
 * and a null or empty result leaves the list as it was. A non-empty result is sorted before it is
 * shown. openCity waits on CommonMenuClick.whenContextReady and then calls navigateToDetail.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.github.cyvirel.base.adapter.CommonAdapter
import com.github.cyvirel.base.adapter.createCommonAdapter
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.utilities.navigateSafely
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpCityModel
import com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help.TrafficFineHelpCallback
import com.bridatro.maps.gpslocation.apps.data.repository.TrafficFineHelpCityRepository
import com.github.cyvirel.json_api.model.Resource
import com.github.cyvirel.utils.integration.CommonMenuClick
import com.bridatro.maps.gpslocation.apps.databinding.FragmentTrafficFineHelpListBinding
import com.bridatro.maps.gpslocation.apps.databinding.ItemTrafficFineHelpCityBinding
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarHelper
import com.bridatro.maps.gpslocation.apps.utils.ToastUtils
import java.text.Collator

class TrafficFineHelpListFragment :
    CommonFragment<FragmentTrafficFineHelpListBinding>(FragmentTrafficFineHelpListBinding::inflate) {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var countryName: String
    private val cityRepository by lazy { TrafficFineHelpCityRepository() }
    /**
     * Must be assigned before the repository callback runs, because that callback calls
     * updateItems on it.
     */
    private lateinit var adapter: CommonAdapter<TrafficFineHelpCityModel, ItemTrafficFineHelpCityBinding>

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseUtils.logEventWithoutParams(ContextShare.getCurrentContext(), "app_traffic_fine_help_list_screen_seen")
        // The adapter is built before getByCountryId below, so the result callback always finds it
        // initialised.
        adapter = binding.recyclerView.createCommonAdapter<TrafficFineHelpCityModel, ItemTrafficFineHelpCityBinding>(
            ItemTrafficFineHelpCityBinding::inflate,
            { row, city, position -> TrafficHelpBinder(this, 2).invoke(row, city, position) },
        )
        // Null arguments and a missing key both give 0, since Bundle.getInt returns 0 for an
        // absent key.
        val countryId = arguments?.getInt("country_id") ?: 0
        // A missing name becomes an empty title rather than null.
        countryName = arguments?.getString("country_name") ?: ""
        ToolbarHelper.setTitle(countryName)
        // Only the Error and Success results are handled, so a Loading result changes nothing.
        cityRepository.getByCountryId(countryId) { resource ->
            if (resource is Resource.Error) ToastUtils.showError("${resource.message}")
            if (resource is Resource.Success) {
                val data = resource.data
                // Null and empty data return early, leaving the adapter's current items, which are
                // none on first load.
                if (data.isNullOrEmpty()) {
                    return@getByCountryId
                }
                // The Collator uses the default locale's rules. Names therefore sort by that
                // language's order, not by raw character codes.
                val collator = Collator.getInstance()
                // Rows with the greater isActive come first, and ties are ordered by cityName's
                // collation key.
                adapter.updateItems(data.sortedWith(
                    compareByDescending<TrafficFineHelpCityModel> { it.isActive }
                        .thenBy { collator.getCollationKey(it.cityName) }
                ))

            }
        }
    }

    /** A city row's tap (MultiActionClickListener 6, SwitchFunction1 29): behind the menu-click gate, its detail. */
    fun openCity(city: TrafficFineHelpCityModel) {
        // The navigation runs only once whenContextReady calls back, using the tapped city's own
        // countryId, id and name.
        CommonMenuClick.whenContextReady { navigateToDetail(city.countryId, city.id, city.cityName) }
    }

    internal fun navigateToDetail(countryId: Int, cityId: Int, cityName: String?) {
        // The detail screen gets country_id, city_id and the city name under title, and
        // navigateSafely makes the navigation call.
        navController.navigateSafely(
            R.id.trafficFineHelpDetailFragment,
            Bundle().apply {
                putInt("country_id", countryId)
                putInt("city_id", cityId)
                putString("title", cityName)
            }
        )
    }
}
