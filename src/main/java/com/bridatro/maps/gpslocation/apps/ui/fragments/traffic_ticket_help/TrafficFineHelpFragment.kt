/*
 * Shows the country list for traffic-fine help and hands a tapped country on to its cities or its
 * detail. onViewCreated logs a screen-seen event, builds the row adapter, starts the country load
 * through loadCountries, and then asks RewardedManager for its rewarded ad or fallback. The
 * country result goes to TrafficFineHelpCallback, and a tap goes to TrafficCountryHandler.
 * citiesResult turns the city lookup's Resource into either a call on that handler with the cities
 * or the end of the loading state. Both repositories are lazy, so neither is built until something
 * first reads its value.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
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
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpCountryModel
import com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help.TrafficFineHelpCallback
import com.bridatro.maps.gpslocation.apps.data.repository.TrafficFineHelpCountryRepository
import com.bridatro.maps.gpslocation.apps.data.repository.TrafficFineHelpCityRepository
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpCityModel
import com.github.cyvirel.json_api.model.Resource
import com.github.cyvirel.utils.integration.CommonMenuClick
import com.bridatro.maps.gpslocation.apps.databinding.FragmentTrafficFineHelpBinding
import com.bridatro.maps.gpslocation.apps.databinding.ItemTrafficFineHelpCountryBinding
import com.bridatro.maps.gpslocation.apps.utils.RewardedManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrafficFineHelpFragment :
    CommonFragment<FragmentTrafficFineHelpBinding>(FragmentTrafficFineHelpBinding::inflate) {

    // the members TrafficFineHelpCallback (country list), TrafficHelpBinder and TrafficCountryHandler read
    val countryRepository = lazy { TrafficFineHelpCountryRepository() }
    @JvmField val repositoryLazy = lazy { TrafficFineHelpCityRepository() }
    /**
     * Null until onViewCreated assigns it, so code that runs before the view exists sees no
     * adapter.
     */
    var adapter: CommonAdapter<TrafficFineHelpCountryModel, ItemTrafficFineHelpCountryBinding>? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Bar appearance is set in onCreate, before the view is inflated.
        applyFragmentStatusBar(ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseUtils.logEventWithoutParams(ContextShare.getCurrentContext(), "app_traffic_fine_help_screen_seen")
        // Each country row is bound by TrafficHelpBinder with 1, where the city list fragment
        // passes 2 for its rows.
        adapter = binding.recyclerView.createCommonAdapter<TrafficFineHelpCountryModel, ItemTrafficFineHelpCountryBinding>(
            ItemTrafficFineHelpCountryBinding::inflate,
            { row, country, position -> TrafficHelpBinder(this, 1).invoke(row, country, position) },
        )
        // The country load is started before the rewarded ad request, so the spinner is already
        // showing when that call runs.
        loadCountries()
        RewardedManager.showRewardedOrFallback()
    }

    var isRefreshing = false
    private var hasRetriedEmpty = false
    var isCountriesLoaded = false
    // set once a list of blank names made the cache be cleared (TrafficFineHelpCallback)
    var isPaused = false

    fun loadCountries() {
        // The loading state is set first, so the spinner shows and the list and empty view stay
        // hidden until the callback reports.
        showLoadingState()
        // The callback gets this fragment, so it can reach the adapter, the flags and the state
        // methods.
        countryRepository.value.getAllCountries(TrafficFineHelpCallback(this, 3))
    }

    /** A country row's tap (MultiActionClickListener 5): its cities, or its detail when it has none. */
    fun openCountry(country: TrafficFineHelpCountryModel) {
        // The handler is built and run only inside CommonMenuClick.whenContextReady, with whatever
        // that call passes in.
        CommonMenuClick.whenContextReady { TrafficCountryHandler(this, country, 0).invoke(it) }
    }

    /** The city lookup's result for TrafficCountryHandler (SwitchFunction1 case 28). */
    fun citiesResult(onCities: TrafficCountryHandler): (Resource<List<TrafficFineHelpCityModel>>) -> Unit = { resource ->
        when (resource) {
            is Resource.Success -> onCities.invoke(resource.data ?: emptyList<Any?>())
            is Resource.Error -> setLoading(false)
            is Resource.Loading -> {}
        }
    }


    /**
     * Of the three views, only the progress bar is visible here; showEmptyState leaves only the
     * empty layout visible.
     */
    fun showLoadingState() {
        binding.recyclerView.isVisible = false
        binding.progressBar.isVisible = true
        binding.emptyStateLayout.isVisible = false
    }

    /**
     * The list and spinner are hidden, so only the empty layout shows.
     */
    private fun showEmptyState() {
        binding.recyclerView.isVisible = false
        binding.progressBar.isVisible = false
        binding.emptyStateLayout.isVisible = true

    }

    /**
     * Unlike showLoadingState, this changes no list visibility; it only toggles the spinner and
     * whether the list takes input.
     */
    fun setLoading(loading: Boolean) {
        binding.progressBar.isVisible = loading
        // While loading is true, the list is disabled; setLoading(false), which citiesResult calls
        // on an Error, enables it again.
        binding.recyclerView.isEnabled = !loading
    }


}
