/*
 * Runs the idle-screen destination search: focusing the input opens a panel that either browses
 * recent or saved places or shows paged search results, and whatever the user picks goes to
 * onPicked. start wires the listeners and launches two collectors: one turns coordinator states
 * into the recents cache or shownRows, and the other mirrors saved places into savedItems and
 * savedIds. stop cancels these and unhooks the listeners, and the started flag makes repeated
 * start or stop calls no-ops. panelOpen and panelMode gate the UI updates, so states that arrive
 * while the panel is closed mostly just refresh the cached lists. Recents come from a blank-query
 * search through the same coordinator, while typed coordinates skip search and are picked after a
 * short pause.
 */
package com.github.cyvirel.pirimap.util

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.cyvirel.pirimap.data.adapter.IdlePlaceSimpleAdapter
import com.github.cyvirel.pirimap.data.adapter.IdleSearchResultsAdapter
import com.github.cyvirel.pirimap.data.coordinator.SearchCoordinator
import com.github.cyvirel.pirimap.data.model.IdleSearchRow
import com.github.cyvirel.pirimap.data.model.SearchCoordinatorState
import com.github.cyvirel.pirimap.data.model.SearchItem
import com.github.cyvirel.pirimap.data.model.filterSearchItems
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository
import com.github.cyvirel.pirimap.databinding.ViewIdleBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * anchorSource is read on every search to centre the results. onPicked receives each chosen place,
 * whether it comes from a list click or from typed coordinates; the running search is cancelled
 * and the shimmer hidden before the call, and its return value is ignored.
 */
internal class IdleDestinationSearchUtil(
    private val activity: FragmentActivity,
    private val binding: ViewIdleBinding,
    private val repository: PiriNavRepository,
    private val anchorSource: () -> Pair<Double, Double>?,
    private val onPicked: (SearchItem) -> Any?,
) {

    /**
     * BROWSE shows the tab row with placeAdapter, and SEARCH hides it and uses resultsAdapter; the
     * text watcher switches between them depending on whether the query is blank.
     */
    private enum class PanelMode {
        BROWSE,
        SEARCH,
    }

    /**
     * RECENT refetches through a blank-query search with shimmer, while SAVED renders the cached
     * savedItems at once.
     */
    private enum class BrowseTab {
        RECENT,
        SAVED,
    }

    /**
     * Runs in the activity's lifecycleScope, so its work is tied to the activity rather than to
     * start/stop alone.
     */
    private val coordinator = SearchCoordinator(activity.lifecycleScope)

    /**
     * Guards start and stop so that listeners and collectors are attached only once per start.
     */
    private var started = false
    /**
     * True from focus gain until hidePanel; most UI writes check it, so updates made while closed
     * only change cached fields.
     */
    private var panelOpen = false
    /**
     * Collector of coordinator states, cancelled in stop.
     */
    private var stateJob: Job? = null
    private var savedPlacesJob: Job? = null
    /**
     * Pending coordinate pick; each edit cancels the previous one, so only the last pause in
     * typing can pick.
     */
    private var pickJob: Job? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var textWatcher: TextWatcher? = null
    /**
     * The adapter only knows label strings, so a click is resolved through labelToItem; a label
     * that is no longer in the map is ignored.
     */
    private val placeAdapter =
        IdlePlaceSimpleAdapter(
            { label ->
                val item = labelToItem[label] ?: return@IdlePlaceSimpleAdapter
                coordinator.cancelSearch()
                setLoading(false)
                onPicked.invoke(item)
            },
        )

    /**
     * The save toggle launches a coroutine because toggleSave suspends on the DAO write.
     */
    private val resultsAdapter =
        IdleSearchResultsAdapter(
            clickListener =
                { item ->
                    coordinator.cancelSearch()
                    setLoading(false)
                    onPicked.invoke(item)
                },
            saveListener =
                { item, save ->
                    activity.lifecycleScope.launch {
                        // The toggle's new checked state: save or unsave.
                        toggleSave(save, item)
                    }
                },
        )

    private var panelMode = PanelMode.BROWSE
    private var browseTab = BrowseTab.RECENT
    /**
     * osmIds of all saved places, used to set the saved flag on every search row that gets built.
     */
    private var savedIds: Set<Long> = emptySet()

    private var recentItems: List<SearchItem> = emptyList()
    private var savedItems: List<SearchItem> = emptyList()
    /**
     * Rows for SEARCH mode: rebuilt from coordinator results or local filtering, and patched in
     * place by toggleSave.
     */
    private var shownRows: List<IdleSearchRow> = emptyList()

    /**
     * Maps each label shown in browse mode back to its item; refreshRecentList rebuilds it.
     */
    private val labelToItem = mutableMapOf<String, SearchItem>()

    /** Closes the panel and leaves the input (another screen takes over). */
    fun dismiss() {
        // Unlike handleBack, this does not hide the soft keyboard explicitly.
        hidePanel()
        binding.idleSearchInput.clearFocus()
    }

    /** Returns true if back press was consumed (panel closed). */
    fun handleBack(): Boolean {
        // Consumes the press when the panel is open, even with focus gone, because a typed query
        // keeps it open after focus loss, or when the input still has focus.
        if (!panelOpen && !binding.idleSearchInput.hasFocus()) return false
        hidePanel()
        binding.idleSearchInput.clearFocus()
        // getSystemService can return null here, hence the safe call.
        val imm = activity.getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(binding.idleSearchInput.windowToken, 0)
        return true
    }

    private fun hidePanel() {
        // Cleared before setLoading so that setLoading takes its closed branch, which hides the
        // shimmer and restores the list.
        panelOpen = false
        binding.idleDismissScrim.visibility = View.GONE
        binding.idlePanel.visibility = View.GONE
        setLoading(false)
    }

    /** Rebuilds the list of the selected browse tab without changing the visible panel. */
    private fun refreshRecentList() {
        // Cleared first so that labels from the previous tab cannot resolve to items anymore.
        labelToItem.clear()
        val items =
            when (browseTab) {
                BrowseTab.RECENT -> recentItems
                BrowseTab.SAVED -> savedItems
            }
        // For example, name "Cafe" with address "Main St" becomes "Cafe, Main St", and a blank
        // address gives just "Cafe"; if two items produce the same label, the map keeps the later
        // one.
        val labels =
            items.map { item ->
                val display =
                    item.address.takeIf { it.isNotBlank() }
                        ?.let { "${item.name}, $it" }
                        ?: item.name
                labelToItem[display] = item
                display
            }
        placeAdapter.submitList(labels)
    }

    private fun showSearchRows() {
        // Goes to whatever adapter is attached, so callers attach resultsAdapter or check
        // panelMode first.
        resultsAdapter.submitList(shownRows)
    }

    /**
     * The tab styling always updates, but data loads only while the panel is open in BROWSE mode,
     * so the call from start only styles the tabs.
     */
    private fun selectTab(tab: BrowseTab) {
        browseTab = tab
        val active = 0xFF0058BE.toInt()
        val muted = 0xFF424754.toInt()
        binding.idleTabRecent.isSelected = tab == BrowseTab.RECENT
        binding.idleTabRecent.setTextColor(
            if (tab == BrowseTab.RECENT) active else muted,
        )
        binding.idleTabSaved.isSelected = tab == BrowseTab.SAVED
        binding.idleTabSaved.setTextColor(
            if (tab == BrowseTab.SAVED) active else muted,
        )

        if (panelMode != PanelMode.BROWSE || !panelOpen) return
        if (tab == BrowseTab.RECENT) {
            setLoading(true)
            runSearch("", keepOpen = true)
        } else {
            setLoading(false)
            refreshRecentList()
        }
    }

    /**
     * When the panel is closed, the argument is ignored and the list is always made visible with
     * the shimmer torn down. While loading, the list becomes INVISIBLE rather than GONE, so it
     * keeps its layout space under the shimmer.
     */
    private fun setLoading(loading: Boolean) {
        if (!panelOpen) {
            binding.idlePanelShimmer.visibility = View.GONE
            binding.idlePanelList.visibility = View.VISIBLE
            PiriPanelShimmerUtil.hideShimmerPanel(
                binding.idlePanelShimmer,
                PiriPanelShimmerUtil.idleShimmerTagId,
                PiriPanelShimmerUtil.Placeholders.IDLE,
                binding.idlePanelList,
            )
            return
        }
        binding.idlePanelShimmer.visibility = if (loading) View.VISIBLE else View.GONE
        binding.idlePanelList.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        if (loading) {
            PiriPanelShimmerUtil.startShimmer(
                binding.idlePanelShimmer,
                PiriPanelShimmerUtil.idleShimmerTagId,
                PiriPanelShimmerUtil.Placeholders.IDLE,
            )
        } else {
            PiriPanelShimmerUtil.hideShimmerPanel(
                binding.idlePanelShimmer,
                PiriPanelShimmerUtil.idleShimmerTagId,
                PiriPanelShimmerUtil.Placeholders.IDLE,
                binding.idlePanelList,
            )
        }
    }

    /**
     * Order matters: listeners first, then the two collectors, then tab styling and an initial
     * search with keepOpen false that fills the recents cache before the panel is ever opened. The
     * search uses the input's current text, which stop has cleared on any earlier run.
     */
    fun start() {
        if (started) return
        started = true

        binding.idlePanelList.layoutManager = LinearLayoutManager(activity)
        binding.idlePanelList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Paging applies only to API search results, not to the browse lists.
                    if (panelMode != PanelMode.SEARCH) return
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val totalItemCount = layoutManager.itemCount
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    // Load the next page when the last two rows come into view.
                    if (totalItemCount > 0 && lastVisible >= totalItemCount - 2) {
                        // With 20 rows, reaching position 18 triggers this, and every later scroll
                        // event within that range calls it again.
                        coordinator.loadNextPage()
                    }
                }
            }.also { scrollListener = it },
        )

        binding.idleTabRecent.applyClickListener { selectTab(BrowseTab.RECENT) }
        binding.idleTabSaved.applyClickListener { selectTab(BrowseTab.SAVED) }
        // Tapping outside closes the panel first; after that, the focus listener sees the focus
        // loss with the panel already hidden.
        binding.idleDismissScrim.applyClickListener {
            hidePanel()
            binding.idleSearchInput.clearFocus()
        }

        // Focus gain opens the panel and attaches the adapter for the current mode; BROWSE/RECENT
        // refetches recents each time, and SEARCH re-runs the current text under shimmer over the
        // cached rows.
        binding.idleSearchInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                panelOpen = true
                binding.idleDismissScrim.visibility = View.VISIBLE
                binding.idlePanel.visibility = View.VISIBLE
                if (panelMode == PanelMode.BROWSE) {
                    binding.idleTabRow.visibility = View.VISIBLE
                    binding.idlePanelList.adapter = placeAdapter
                    if (browseTab == BrowseTab.RECENT) {
                        setLoading(true)
                        runSearch("", keepOpen = true)
                    } else {
                        setLoading(false)
                        refreshRecentList()
                    }
                } else {
                    binding.idleTabRow.visibility = View.GONE
                    binding.idlePanelList.adapter = resultsAdapter
                    showSearchRows()
                    setLoading(true)
                    runSearch(binding.idleSearchInput.text?.toString().orEmpty())
                }
            } else if (binding.idleSearchInput.text.isNullOrBlank()) {
                // A typed query keeps its results open when the input loses focus.
                hidePanel()
            }
        }

        binding.idleSearchInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Also fires when stop clears the text, which resets panelMode to BROWSE, because
                // stop removes this watcher only afterwards.
                override fun afterTextChanged(s: Editable?) {
                    val query = s?.toString().orEmpty()
                    // Typed coordinates are picked after a short pause instead of being searched.
                    if (PiriMapLatLngInputUtil.parseLatLng(query) != null) {
                        pickJob?.cancel()
                        pickJob = activity.lifecycleScope.launch { tryScheduleCoordinatePick(query) }
                        return
                    }
                    pickJob?.cancel()
                    pickJob = null
                    // Blank text goes back to browsing: the cached list is shown without shimmer,
                    // and the runSearch("") below refreshes recents through the collector.
                    if (query.isBlank()) {
                        panelMode = PanelMode.BROWSE
                        binding.idleTabRow.visibility = View.VISIBLE
                        if (panelOpen) {
                            binding.idlePanelList.adapter = placeAdapter
                            setLoading(false)
                            refreshRecentList()
                        }
                    } else {
                        panelMode = PanelMode.SEARCH
                        binding.idleTabRow.visibility = View.GONE
                        if (panelOpen) {
                            binding.idlePanelList.adapter = resultsAdapter
                            // Cleared so that rows from an earlier query do not show while the new
                            // one loads.
                            shownRows = emptyList()
                            showSearchRows()
                            setLoading(true)
                        }
                    }
                    // keepOpen is false here, so the shimmer comes only from the setLoading above
                    // and from the collector.
                    runSearch(query)
                }
            }.also { textWatcher = it },
        )

        stateJob =
            activity.lifecycleScope.launch {
                // collectLatest drops the handling of an older state when a newer one arrives. The
                // first block drives the shimmer for every state: Loading shows it in SEARCH only
                // when it matches the trimmed input, and in BROWSE only on the RECENT tab; all
                // other states clear it.
                coordinator.state.collectLatest { state ->
                    if (panelOpen) {
                        val currentQuery =
                            binding.idleSearchInput.text?.toString()?.trim().orEmpty()
                        val showShimmer =
                            when (state) {
                                is SearchCoordinatorState.Loading ->
                                    if (panelMode == PanelMode.SEARCH) {
                                        state.matchesQuery(currentQuery)
                                    } else {
                                        browseTab == BrowseTab.RECENT
                                    }
                                else -> false
                            }
                        setLoading(showShimmer)
                    }
                    when (state) {
                        is SearchCoordinatorState.Result -> {
                            // Blank-query results are the recents; they are always cached, but
                            // shown only while browsing RECENT with the panel open.
                            if (state.query.isBlank()) {
                                recentItems = state.items
                                if (panelMode == PanelMode.BROWSE &&
                                    browseTab == BrowseTab.RECENT &&
                                    panelOpen
                                ) {
                                    refreshRecentList()
                                }
                            } else {
                                val currentQuery =
                                    binding.idleSearchInput.text?.toString()?.trim().orEmpty()
                                // Drops a result for a query the user has already moved past, such
                                // as a result for "caf" while the input reads "cafe".
                                if (!state.matchesQuery(currentQuery)) return@collectLatest
                                val apiRows =
                                    state.items.map { item ->
                                        IdleSearchRow(item, savedIds.contains(item.osmId))
                                    }
                                // An empty API result falls back to local filtering of saved and
                                // recent items, passed with saved items first.
                                shownRows =
                                    apiRows.ifEmpty {
                                        filterSearchItems(
                                            currentQuery,
                                            savedItems + recentItems,
                                        ).map { item ->
                                            IdleSearchRow(item, savedIds.contains(item.osmId))
                                        }
                                    }
                                if (panelMode == PanelMode.SEARCH && panelOpen) {
                                    showSearchRows()
                                }
                            }
                        }
                        // Only SEARCH mode falls back to local filtering on error; shownRows is
                        // updated even while closed, but shown only when open.
                        SearchCoordinatorState.Error -> {
                            if (panelMode == PanelMode.SEARCH) {
                                val currentQuery =
                                    binding.idleSearchInput.text?.toString()?.trim().orEmpty()
                                shownRows =
                                    filterSearchItems(
                                        currentQuery,
                                        savedItems + recentItems,
                                    ).map { item ->
                                        IdleSearchRow(item, savedIds.contains(item.osmId))
                                    }
                                if (panelOpen) showSearchRows()
                            }
                        }
                        // Nothing to do beyond the shimmer handling above.
                        SearchCoordinatorState.Pending,
                        is SearchCoordinatorState.Loading,
                        -> Unit
                    }
                }
            }

        savedPlacesJob =
            activity.lifecycleScope.launch {
                // Every emission rebuilds both savedItems and savedIds, and re-renders whichever
                // list currently depends on them.
                repository.dao.getAllSavedPlaces(20).collectLatest { places ->
                    savedItems =
                        places.map { place ->
                            SearchItem(
                                place.osmId,
                                place.name,
                                place.latitude,
                                place.longitude,
                                place.country,
                                place.countryCode,
                                place.district,
                                place.county,
                                place.state,
                                place.postCode,
                                place.osmValue,
                            )
                        }
                    // Later row builds read this set; rows already in shownRows keep their flags
                    // until they are rebuilt or toggled.
                    savedIds = places.map { it.osmId }.toSet()
                    if (panelMode == PanelMode.BROWSE && browseTab == BrowseTab.SAVED) {
                        refreshRecentList()
                    } else if (panelMode == PanelMode.SEARCH) {
                        showSearchRows()
                    }
                }
            }

        selectTab(BrowseTab.RECENT)
        runSearch(binding.idleSearchInput.text?.toString().orEmpty(), keepOpen = false)
    }

    /**
     * Undoes start, cancelling the jobs before hiding the panel so that no collector reacts during
     * teardown.
     */
    fun stop() {
        if (!started) return
        started = false
        stateJob?.cancel()
        stateJob = null
        pickJob?.cancel()
        pickJob = null
        savedPlacesJob?.cancel()
        savedPlacesJob = null
        coordinator.cancelSearch()
        hidePanel()
        // Cleared while the text watcher is still attached, so the watcher sees empty text and
        // resets panelMode to BROWSE.
        binding.idleSearchInput.text = null
        textWatcher?.let { binding.idleSearchInput.removeTextChangedListener(it) }
        textWatcher = null
        scrollListener?.let { binding.idlePanelList.removeOnScrollListener(it) }
        scrollListener = null
        binding.idleSearchInput.clearFocus()
    }

    private fun runSearch(query: String, keepOpen: Boolean = false) {
        // The anchor is resolved on every call; when it is missing, both coordinates fall back to
        // 0.0.
        val anchor = PiriMapSearchAnchorUtil.resolveSearchAnchor(anchorSource)
        val lat = anchor?.first ?: 0.0
        val lng = anchor?.second ?: 0.0
        // Shows the shimmer up front only for callers that ask for it with the panel open;
        // otherwise the collector decides.
        if (keepOpen && panelOpen) {
            setLoading(true)
        }
        coordinator.search(
            activity = activity,
            lat = lat,
            lng = lng,
            query = query.trim(),
        )
    }

    /**
     * Writes to the DAO first, then patches the matching rows locally so the toggle shows at once
     * without waiting for the saved-places flow. Every row with the same osmId flips to the new
     * state.
     */
    private suspend fun toggleSave(save: Boolean, item: SearchItem) {
        val dao = repository.dao
        if (save) {
            dao.savePlace(item.toSavedPlaceEntity())
        } else {
            dao.deleteSavedPlaceByOsmId(item.osmId)
        }
        shownRows =
            shownRows.map { row ->
                if (row.item.osmId == item.osmId) {
                    IdleSearchRow(row.item, save)
                } else {
                    row
                }
            }
        if (panelMode == PanelMode.SEARCH && panelOpen) {
            showSearchRows()
        }
    }

    /**
     * Waits 450 ms, and cancelling pickJob during that wait stops the pick. If the text changed
     * meanwhile or no longer converts to an item, nothing is picked.
     */
    private suspend fun tryScheduleCoordinatePick(query: String) {
        delay(450)
        val currentQuery = binding.idleSearchInput.text?.toString()?.trim().orEmpty()
        if (currentQuery != query) return
        val item = PiriMapLatLngInputUtil.toSearchItem(currentQuery) ?: return
        coordinator.cancelSearch()
        setLoading(false)
        onPicked.invoke(item)
    }
}
