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
import com.bridatro.maps.gpslocation.apps.databinding.FragmentTrafficFineHelpBinding
import com.bridatro.maps.gpslocation.apps.databinding.ItemTrafficFineHelpCountryBinding
import com.bridatro.maps.gpslocation.apps.utils.IconUtils
import com.bridatro.maps.gpslocation.apps.utils.RewardedManager
import com.bridatro.maps.gpslocation.apps.utils.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lists countries with active ones first. Tapping an active row opens the city list, passing
 * "country_name" and "country_id" as arguments.
 */
class TrafficFineHelpFragment :
    CommonFragment<FragmentTrafficFineHelpBinding>(FragmentTrafficFineHelpBinding::inflate) {

    private val countryRepository by lazy { TrafficFineHelpCountryRepository() }
    private lateinit var adapter: CommonAdapter<TrafficFineHelpCountryModel, ItemTrafficFineHelpCountryBinding>

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseUtils.logEventWithoutParams(ContextShare.getCurrentContext(), "app_traffic_fine_help_screen_seen")
        adapter = binding.recyclerView.createCommonAdapter<TrafficFineHelpCountryModel, ItemTrafficFineHelpCountryBinding>(
            inflate = ItemTrafficFineHelpCountryBinding::inflate,
            onBindData = { country, _, binding ->

                with(binding) {
                    cardView.isEnabled = country.isActive
                    cardView.isClickable = country.isActive
                    // Rows are recycled, so elevation and stroke are set on every bind. The same
                    // applies to alpha and the click listener in both branches below.
                    cardView.cardElevation = 1f
                    cardView.strokeWidth = 1
                    tvCountryName.text = country.name
                    Glide.with(ivFlag.context)
                        .load(country.bitmapFileName?.let{ "file:///android_asset/${country.bitmapFileName}" })
                        .centerCrop()
                        .into(ivFlag)

                    if (country.isActive) {
                        // ACTIVE → full color
                        root.alpha = 1.0f
                        root.setOnClickListener {
                            FirebaseUtils.logEvent(
                                ContextShare.getCurrentContext(),
                                getString(R.string.app_traffic_fine_help_country_clicked),
                                "country_id" to country.id
                            )
                            findNavController().navigateSafely(
                                R.id.trafficFineHelpListFragment,
                                bundleOf(
                                    "country_name" to country.name,
                                    "country_id" to country.id
                                )
                            )
                        }
                    } else {
                        // INACTIVE → dim + disable
                        root.alpha = 0.2f
                        root.setOnClickListener(null)
                        root.isClickable = false
                        IconUtils.tintImage(arrow)
                    }
                }
            })
        loadCountries()
        RewardedManager.showRewardedOrFallback()
    }

    private var isRefreshing = false
    private var hasRetriedEmpty = false
    private var isCountriesLoaded = false

    private fun loadCountries() {
        // Runs on every attempt, retries included, so the list and empty view stay hidden until a
        // result arrives.
        showLoadingState()
        countryRepository.getAllCountries(object :TrafficFineHelpCallback<List<TrafficFineHelpCountryModel>>{
            override fun onFinished(data: List<TrafficFineHelpCountryModel>?) {
                // The callback can arrive after the view is destroyed, and touching binding then
                // would fail. isRefreshing is cleared so it does not stay stuck.
                if (!isAdded || view == null) {
                    isRefreshing = false
                    return
                }

                if (data.isNullOrEmpty()) {
                    // Only one empty-result retry is made per fragment instance, and only before
                    // any successful load. A second empty result shows the empty state.
                    if (!isCountriesLoaded && !hasRetriedEmpty) {
                        // the list may not be ready yet, ask once more shortly after
                        hasRetriedEmpty = true
                        // The retry is tied to the view lifecycle, so it is cancelled if the view
                        // is destroyed during the delay.
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(450)
                            loadCountries()
                        }
                    } else {
                        showEmptyState()
                    }
                } else {
                    isCountriesLoaded = true
                    // Active rows come first, then rows are ordered by ascending id. For example,
                    // (id 3 inactive, id 5 active, id 1 active) becomes 1, 5, 3.
                    adapter.submitList(data.sortedWith(
                        compareByDescending<TrafficFineHelpCountryModel> { it.isActive }
                            .thenBy { it.id }
                    ))
                    binding.recyclerView.isVisible = true
                    setLoading(false)
                }
                // Cleared after any finished load so a later error can schedule a retry again.
                isRefreshing = false

            }

            override fun onError(e: Exception) {
                ToastUtils.showError("${e}")
                // retry once shortly after a failed load
                if (!isRefreshing && isAdded && view != null) {
                    isRefreshing = true
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(450)
                        loadCountries()
                    }
                }
            }

        })

    }


    private fun showLoadingState() {
        binding.recyclerView.isVisible = false
        binding.progressBar.isVisible = true
        binding.emptyStateLayout.isVisible = false
    }

    private fun showEmptyState() {
        binding.recyclerView.isVisible = false
        binding.progressBar.isVisible = false
        binding.emptyStateLayout.isVisible = true

    }

    /**
     * Hides the progress bar and re-enables the list. The empty view was already hidden by
     * showLoadingState.
     */
    private fun setLoading(loading: Boolean) {
        binding.progressBar.isVisible = loading
        binding.recyclerView.isEnabled = !loading
    }


}
