/*
 * Handles asynchronous results for the traffic fine help screens through one function object,
 * where kind picks the handler. On the detail fragment, a loaded language list selects the first
 * language and requests details for the fragment's country and city. A picked language requests
 * them again. Both requests pass a new kind 2 callback, which fills the description and adapter.
 * On the country list fragment, results set the progress bar, empty state and list, and the first
 * error or an all-blank result triggers one reload, tracked by flags on the fragment.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help

import android.view.View
import com.bridatro.maps.gpslocation.apps.ui.dialogs.TrafficFineLanguageDialog
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.json_api.model.Resource
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpCountryModel
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpDetailModel
import com.bridatro.maps.gpslocation.apps.databinding.FragmentTrafficFineHelpBinding
import com.bridatro.maps.gpslocation.apps.databinding.FragmentTrafficFineHelpDetailBinding
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// kind 0: languages loaded, 1: language picked, 2: detail result, else: country list result
class TrafficFineHelpCallback(
    private val fragment: CommonFragment<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * p1 is cast to the type each kind expects: a list of language strings, a language string, or
     * a Resource; a value of another type for that kind throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val detailFragment = fragment as TrafficFineHelpDetailFragment
                val languages = p1 as List<*>
                // The first language becomes the default; with an empty list currentLanguage
                // becomes null and no detail request is sent.
                detailFragment.languages = languages as List<String>?
                detailFragment.currentLanguage = languages.firstOrNull() as String?
                detailFragment.currentLanguage?.let { language ->
                    detailFragment.repository.value.getByCountryAndCity(detailFragment.countryId, detailFragment.cityId, language, TrafficFineHelpCallback(detailFragment, 2))
                }
                // The language button is added only when there is more than one language.
                if (languages.size > 1) {
                    // The button is registered only once the languages are known, so it captures
                    // this exact list for the dialog.
                    ToolbarHelper.addRightIconButton("traffic_fine_help_detail_language", R.id.trafficFineHelpDetailFragment, titleRes = R.string.languages, iconRes = R.drawable.select_lang, onClick = {
                        // SwitchFunction1 case 27: the language dialog, when a language is chosen and the activity is there
                        val activity = detailFragment.activity
                        if (detailFragment.selectedLanguage != null && activity != null) {
                            // The dialog gets the full language list and the current selection,
                            // and the user's choice comes back through a kind 1 callback.
                            TrafficFineLanguageDialog(activity, languages as List<String>, detailFragment.selectedLanguage!!, TrafficFineHelpCallback(detailFragment, 1)).show()
                        }
                    })
                }
            }
            1 -> {
                val detailFragment = fragment as TrafficFineHelpDetailFragment
                val language = p1 as String
                detailFragment.currentLanguage = language
                // Each pick sends a fresh request whose result replaces the adapter's items
                // through kind 2.
                detailFragment.repository.value.getByCountryAndCity(detailFragment.countryId, detailFragment.cityId, language, TrafficFineHelpCallback(detailFragment, 2))
            }
            2 -> {
                val detailFragment = fragment as TrafficFineHelpDetailFragment
                when (val resource = p1 as Resource<*>) {
                    is Resource.Success -> {
                        // Only the first detail model is shown; with no models, or a model with
                        // empty content, the description shows the placeholder string and the list
                        // is emptied.
                        val details = resource.data as List<*>?
                        val firstDetail = details?.firstOrNull() as TrafficFineHelpDetailModel?
                        val contentItems = firstDetail?.content?.toList() ?: emptyList()
                        (detailFragment.binding as FragmentTrafficFineHelpDetailBinding).description.text = if (contentItems.isEmpty()) {
                            detailFragment.getString(R.string.content_is_being_created)
                        } else {
                            firstDetail?.desc ?: ""
                        }
                        detailFragment.adapter?.updateItems(contentItems)
                        detailFragment.adapter?.notifyDataSetChanged()
                        // dataLoaded lets the 180 ms fade-in run only on the first successful
                        // result; later language switches update the list without animation.
                        if (!detailFragment.dataLoaded) {
                            val recyclerView = (detailFragment.binding as FragmentTrafficFineHelpDetailBinding).recyclerView
                            recyclerView.alpha = 0.0f
                            recyclerView.animate().alpha(1.0f).setDuration(180L).start()
                            detailFragment.dataLoaded = true
                        }
                    }
                    is Resource.Error -> {
                        (detailFragment.binding as FragmentTrafficFineHelpDetailBinding).description.text = ""
                        // On error both the description and the list are cleared, so content from
                        // a previous language does not stay visible.
                        detailFragment.adapter?.updateItems(emptyList())
                        detailFragment.adapter?.notifyDataSetChanged()
                    }
                    is Resource.Loading -> {
                    }
                }
            }
            else -> {
                val fragment = fragment as TrafficFineHelpFragment
                when (val resource = p1 as Resource<*>) {
                    is Resource.Success -> {
                        // A success ends any retry cycle, so a later error gets its own single
                        // reload.
                        fragment.isRefreshing = false
                        val countryModels = resource.data as List<TrafficFineHelpCountryModel>? ?: emptyList()
                        // Every country name is blank: clear the cached data once and load again
                        if (countryModels.isNotEmpty() && countryModels.all { it.getName().isBlank() }) {
                            // This callback never resets isPaused, so the clear-and-reload happens
                            // at most once; a second all-blank result falls through and is
                            // rendered as it is.
                            if (!fragment.isPaused) {
                                fragment.isPaused = true
                                fragment.countryRepository.value.clearAllData()
                                fragment.showLoadingState()
                                CoroutineScope(Dispatchers.Main).launch {
                                    fragment.loadCountries()
                                }
                                // Returning here keeps the blank list from being rendered while
                                // the reload runs.
                                return
                            }
                        }
                        val isEmpty = countryModels.isEmpty()
                        val binding = fragment.binding as FragmentTrafficFineHelpBinding
                        binding.progressBar.visibility = View.GONE
                        // For an empty result the empty state is shown and the list hidden; for
                        // any non-empty result it is the other way round.
                        binding.emptyStateLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
                        binding.recyclerView.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                        // Names that are not blank sort first, then alphabetically; for example
                        // "", "Spain", "Austria" become "Austria", "Spain", "".
                        fragment.adapter?.updateItems(
                            countryModels.sortedWith(
                                compareByDescending<TrafficFineHelpCountryModel> { it.getName().isNotBlank() }.thenBy { it.getName() }
                            )
                        )
                        fragment.adapter?.notifyDataSetChanged()
                        // isCountriesLoaded lets the fade-in run only on the first successful
                        // load.
                        if (!fragment.isCountriesLoaded) {
                            val recyclerView = binding.recyclerView
                            recyclerView.alpha = 0.0f
                            recyclerView.animate().alpha(1.0f).setDuration(180L).start()
                            fragment.isCountriesLoaded = true
                        }
                    }
                    is Resource.Error -> {
                        // The first error sets isRefreshing and reloads once; if that reload
                        // errors too, the else branch clears isRefreshing and shows the empty
                        // state, so a later error can retry again.
                        if (!fragment.isRefreshing) {
                            fragment.isRefreshing = true
                            fragment.showLoadingState()
                            CoroutineScope(Dispatchers.Main).launch {
                                fragment.loadCountries()
                            }
                        } else {
                            fragment.isRefreshing = false
                            val binding = fragment.binding as FragmentTrafficFineHelpBinding
                            binding.progressBar.visibility = View.GONE
                            binding.emptyStateLayout.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.GONE
                            fragment.adapter?.updateItems(emptyList())
                            fragment.adapter?.notifyDataSetChanged()
                        }
                    }
                    is Resource.Loading -> {
                        // While loading, the fragment's loading state is shown and the list is
                        // left as it is.
                        fragment.showLoadingState()
                    }
                }
            }
        }
    }
}
