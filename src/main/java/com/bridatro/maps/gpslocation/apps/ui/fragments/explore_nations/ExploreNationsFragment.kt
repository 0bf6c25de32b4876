/*
 * Shows a paged, searchable list of countries from ExploreNationsRepository and opens a country's
 * detail screen when a row is tapped. loadFirstPage fetches page 0 into allCountries, copies it
 * into displayedCountries and hands that to the adapter. The scroll listener then fetches later
 * pages and merges them in. The search watcher filters displayedCountries locally, then replaces
 * the rows with the repository's name-query reply. Shared flags (isLoading, isSearching,
 * isLastPage, currentPage, loadedPages) keep one page request at a time and pause paging while
 * searching. Every repository reply is relaunched on lifecycleScope and checked with isViewReady
 * before binding is touched.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.explore_nations

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.cyvirel.base.adapter.CommonAdapter
import com.github.cyvirel.base.adapter.createCommonAdapter
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.json_api.model.Resource
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.ExploreNationsModel
import com.bridatro.maps.gpslocation.apps.data.repository.ExploreNationsRepository
import com.bridatro.maps.gpslocation.apps.databinding.FragmentExploreNationsBinding
import com.bridatro.maps.gpslocation.apps.databinding.ItemExploreNationBinding
import kotlinx.coroutines.launch

class ExploreNationsFragment : CommonFragment<FragmentExploreNationsBinding>(FragmentExploreNationsBinding::inflate) {
    /**
     * Built in onViewCreated and nulled in onDestroyView; every use goes through ?., so a reply
     * arriving without a view leaves no adapter to update.
     */
    private var adapter: CommonAdapter<ExploreNationsModel, ItemExploreNationBinding>? = null
    /**
     * Set before each page request and cleared in its reply, so loadFirstPage and scroll paging
     * never overlap.
     */
    private var isLoading = false
    /**
     * Index of the page most recently requested; page 0 is the first.
     */
    private var currentPage = 0
    /**
     * Becomes true once a page returns fewer than pageSize items, which stops scroll paging.
     */
    private var isLastPage = false
    /**
     * True while the search field holds text; paging is skipped and page replies leave the
     * adapter's search results alone.
     */
    private var isSearching = false
    /**
     * A set, so rows equal to ones already held are dropped; insertion order is kept, and growth
     * in size is how a page reply tells whether it brought new rows.
     */
    private val allCountries = mutableSetOf<ExploreNationsModel>()
    /**
     * The unfiltered list shown when no search is active, and the source for local search
     * filtering.
     */
    private val displayedCountries = mutableListOf<ExploreNationsModel>()
    /**
     * Also the minimum item count before the scroll listener asks for another page.
     */
    private val pageSize = 20
    private val repository by lazy { ExploreNationsRepository() }
    /**
     * Pages whose non-empty reply was merged; a page listed here is not requested again until
     * loadFirstPage clears the set.
     */
    private val loadedPages = mutableSetOf<Int>()

    // Helper to check if view is ready for UI updates
    private fun isViewReady(): Boolean {
        // Reading viewLifecycleOwner without a view throws IllegalStateException, caught as not
        // ready; INITIALIZED is passed by every state except DESTROYED.
        return try {
            view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)
        } catch (e: IllegalStateException) {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bar styling is applied in onCreate, before any view exists.
        applyFragmentStatusBar(this, ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(this, ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Clears the search on every resume; when a query was present, the watcher's empty-query
        // branch restores the full list.
        binding.searchEditText.text.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        FirebaseUtils.logEventWithoutParams(ContextShare.getCurrentContext(), "app_explore_nations_screen_seen")
        
        // Add slide in bottom animation
        val slideAnim = AnimationUtils.loadAnimation(ContextShare.getCurrentContext(), R.anim.slide_in_bottom)
        binding.mainContainer.startAnimation(slideAnim)
        
        // Add modern search container animation
        binding.searchContainer.apply {
            // The container starts transparent and 50 px up, then after 300 ms slides into place
            // over 600 ms, overshooting slightly with tension 1.2.
            alpha = 0f
            translationY = -50f
            animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(600)
                .setStartDelay(300)
                .setInterpolator(OvershootInterpolator(1.2f))
                .start()
        }

        adapter = binding.countriesRecyclerView.createCommonAdapter(
            bindingInflater = ItemExploreNationBinding::inflate,
            onBind = { itemBinding, country, _ ->
                itemBinding.countryName.text = country.getName()
                itemBinding.root.setTouchClickListener {
                    // Each tap logs the click event and navigates with the tapped model as the
                    // argument.
                    FirebaseUtils.logEventWithoutParams(ContextShare.getCurrentContext(), "app_explore_nations_screen_click")
                    val action: NavDirections = ExploreNationsFragmentDirections.actionExploreNationsFragmentToCountryDetailFragment(country)
                    findNavController().navigate(action)
                }
            }
        )

        // Setup scroll listener for pagination
        binding.countriesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                
                // Assumes a LinearLayoutManager; any other manager throws ClassCastException here.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                
                // No pagination while a search is active
                if (isSearching || isLoading || isLastPage) return
                
                // Example: 20 items, 7 visible, first visible at 13 gives 20 >= 20, so the bottom
                // is reached. A first visible position of -1, with no rows laid out, fails the
                // check, as does a list shorter than pageSize.
                val isAtBottom = (visibleItemCount + firstVisibleItemPosition >= totalItemCount) &&
                        (firstVisibleItemPosition >= 0) &&
                        (totalItemCount >= pageSize)
                
                if (isAtBottom && !isLoading && !isLastPage) {
                    // Check if we've already loaded this page
                    val nextPage = currentPage + 1
                    if (!loadedPages.contains(nextPage)) {
                        isLoading = true
                        // Advanced before the reply arrives. A failed request moves it back,
                        // and the page is not recorded in loadedPages.
                        currentPage = nextPage
                        // The small bottom spinner is used here, not the full-screen one from
                        // loadFirstPage.
                        binding.paginationProgressBar.visibility = View.VISIBLE
                        repository.getDataPaging(currentPage, pageSize) { resource ->
                            lifecycleScope.launch {
                                // Without a view only isLoading is reset; currentPage stays
                                // advanced and the page is not recorded.
                                if (!isViewReady()) {
                                    isLoading = false
                                    return@launch
                                }
                                isLoading = false
                                binding.paginationProgressBar.visibility = View.GONE
                                
                                when (resource) {
                                    is Resource.Success -> {
                                        // Null data is treated as an empty page.
                                        val list = resource.data ?: emptyList()
                                        if (list.isNotEmpty()) {
                                            // A page is recorded only when it returned rows, so an
                                            // empty page may be asked for again.
                                            loadedPages.add(currentPage)
                                            
                                            // Add new data to all countries
                                            val oldSize = allCountries.size
                                            allCountries.addAll(list)
                                            
                                            // Update displayed countries if we have new data
                                            if (allCountries.size > oldSize) {
                                                displayedCountries.clear()
                                                displayedCountries.addAll(allCountries)
                                                // During a search the adapter keeps showing search
                                                // results, but displayedCountries already holds the
                                                // new rows for when the search is cleared.
                                                if (!isSearching) {
                                                    adapter?.updateItems(displayedCountries)
                                                    adapter?.notifyDataSetChanged()
                                                }
                                            }
                                        }
                                        // Example: 20 rows keeps paging on; 13 rows, or none,
                                        // marks the last page.
                                        isLastPage = list.size < pageSize
                                    }
                                    is Resource.Error -> {
                                        Log.e("ExploreNations", "Error loading more data: ${resource.message}")
                                        // Rolls back so the same page is requested on the next
                                        // scroll to the bottom.
                                        currentPage = nextPage - 1
                                    }
                                    is Resource.Loading -> {}
                                }
                            }
                        }
                    }
                }
            }
        })

        // Initial data load
        loadFirstPage()

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                // An empty query ends the search and shows the full list again.
                if (query.isEmpty()) {
                    isSearching = false
                    binding.searchProgressBar.visibility = View.GONE
                    adapter?.updateItems(displayedCountries)
                    adapter?.notifyDataSetChanged()
                    // If we don't have any data, load the first page
                    if (allCountries.isEmpty()) {
                        // Nothing has loaded yet, for example after a failed first load, so
                        // clearing the search retries page 0.
                        loadFirstPage()
                    } else {
                        binding.emptySearchResultsLayout.visibility = View.GONE
                        binding.countriesRecyclerView.visibility = View.VISIBLE
                    }
                    return
                }
                isSearching = true
                binding.searchProgressBar.visibility = View.VISIBLE
                // Case-insensitive substring match over the loaded rows; "an" matches both
                // "Canada" and "Japan". Results show at once only if non-empty; otherwise the
                // previous rows stay until the reply.
                val filteredList = displayedCountries.filter { country ->
                    country.getName().lowercase().contains(query.lowercase())
                }
                if (filteredList.isNotEmpty()) {
                    adapter?.updateItems(filteredList)
                    adapter?.notifyDataSetChanged()
                    binding.emptySearchResultsLayout.visibility = View.GONE
                    binding.countriesRecyclerView.visibility = View.VISIBLE
                }
                // One repository query is sent per text change; replies can arrive in any order.
                repository.getNameQuery(query) { resource ->
                    lifecycleScope.launch {
                        if (!isViewReady()) {
                            return@launch
                        }
                        // Drops stale replies: if the user typed "ca" then "can", the reply for
                        // "ca" is ignored and the progress bar stays until the "can" reply.
                        if (!isSearching || binding.searchEditText.text.toString() != query) {
                            return@launch
                        }
                        binding.searchProgressBar.visibility = View.GONE
                        when (resource) {
                            is Resource.Success -> {
                                val list = resource.data ?: emptyList()
                                // Remove duplicates by id
                                val distinctList = list.distinctBy { it.id }
                                // Remote results replace the local filter's rows.
                                adapter?.updateItems(distinctList)
                                adapter?.notifyDataSetChanged()
                                if (distinctList.isEmpty()) {
                                    binding.emptySearchResultsLayout.visibility = View.VISIBLE
                                    binding.countriesRecyclerView.visibility = View.GONE
                                } else {
                                    binding.emptySearchResultsLayout.visibility = View.GONE
                                    binding.countriesRecyclerView.visibility = View.VISIBLE
                                }
                            }
                            is Resource.Loading -> {}
                            is Resource.Error -> {
                                // On error the local filter's rows stay; the empty-results layout
                                // shows only when that filter also found nothing.
                                if (filteredList.isEmpty()) {
                                    binding.emptySearchResultsLayout.visibility = View.VISIBLE
                                    binding.countriesRecyclerView.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun loadFirstPage() {
        // Returns early while any page request is running, including a scroll page.
        if (isLoading) return
        isLoading = true
        currentPage = 0
        loadedPages.clear()
        binding.progressBar.visibility = View.VISIBLE
        // Hides the list and both empty layouts so only the full-screen spinner shows until the
        // reply.
        binding.countriesRecyclerView.visibility = View.GONE
        binding.emptyStateLayout.visibility = View.GONE
        binding.emptySearchResultsLayout.visibility = View.GONE
        
        repository.getDataPaging(currentPage, pageSize) { resource ->
            lifecycleScope.launch {
                if (!isViewReady()) {
                    isLoading = false
                    return@launch
                }
                isLoading = false
                binding.progressBar.visibility = View.GONE
                when (resource) {
                    is Resource.Success -> {
                        val list = resource.data ?: emptyList()
                        // Clear existing data and add new data
                        allCountries.clear()
                        displayedCountries.clear()
                        allCountries.addAll(list)
                        loadedPages.add(currentPage)
                        displayedCountries.addAll(allCountries)
                        
                        adapter?.updateItems(displayedCountries)
                        adapter?.notifyDataSetChanged()
                        isLastPage = list.size < pageSize
                        
                        // An empty first page shows the empty state instead of the list.
                        if (displayedCountries.isEmpty()) {
                            binding.emptyStateLayout.visibility = View.VISIBLE
                            binding.countriesRecyclerView.visibility = View.GONE
                        } else {
                            binding.emptyStateLayout.visibility = View.GONE
                            binding.countriesRecyclerView.visibility = View.VISIBLE
                        }
                    }
                    is Resource.Loading -> {}
                    is Resource.Error -> {
                        Log.e("ExploreNations", "Error loading data: ${resource.message}")
                        // A failed load keeps any rows already shown; the empty state appears only
                        // when there are none.
                        if (displayedCountries.isEmpty()) {
                            binding.emptyStateLayout.visibility = View.VISIBLE
                            binding.countriesRecyclerView.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
