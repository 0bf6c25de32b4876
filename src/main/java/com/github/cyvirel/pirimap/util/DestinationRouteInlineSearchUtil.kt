/*
 * Runs three inline search fields on the destination panel: From, To and an appended stop. Each
 * field has its own query StateFlow, SearchCoordinator and row adapter. Text edits push the
 * trimmed query into the flow. Collectors started by attach send queries of three or more
 * characters to the coordinator at the anchor point. State collectors then draw Loading, Result,
 * Error or Pending into the list and shimmer of a field, but only while that field is active.
 * beginPick opens a field for a RouteStopPick, and completePick works out the slot and replace id,
 * closes the field and calls onPick. attach must run first, because clearDrawable is lateinit and
 * is only set while the views are wired.
 */
package com.github.cyvirel.pirimap.util

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.cyvirel.pirimap.R
import com.github.cyvirel.pirimap.data.coordinator.SearchCoordinator
import com.github.cyvirel.pirimap.data.model.MapLocation
import com.github.cyvirel.pirimap.data.model.RouteStopPick
import com.github.cyvirel.pirimap.data.model.RouteStopSlot
import com.github.cyvirel.pirimap.data.model.SearchCoordinatorState
import com.github.cyvirel.pirimap.data.model.SearchItem
import com.github.cyvirel.pirimap.databinding.IncludeDestinationBinding
import com.github.cyvirel.pirimap.databinding.ItemInlineYourLocationRowBinding
import com.github.cyvirel.pirimap.databinding.ItemSearchBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Inline From / To / append-stop search on the destination panel (routing mode).
 * Searches are anchored at the point supplied by [anchorProvider].
 */
class DestinationRouteInlineSearchUtil(
    private val activity: FragmentActivity,
    @JvmField val binding: IncludeDestinationBinding,
    @JvmField val locationsProvider: () -> List<MapLocation>,
    @JvmField val anchorProvider: () -> Pair<Double, Double>?,
    private val onPick: (item: SearchItem, replaceId: String, destination: RouteStopSlot) -> Unit,
    @JvmField val onRowPick: (replaceId: String, slot: RouteStopSlot, anchor: Pair<Double, Double>?) -> Unit,
    @JvmField val onClose: () -> Unit,
    @JvmField val onCancel: () -> Unit,
) {
    /**
     * One coordinator per field, so the results and paging of one slot never overwrite another's.
     * All three run in the activity's lifecycleScope and stop with it.
     */
    private val fromCoordinator = SearchCoordinator(activity.lifecycleScope)
    private val toCoordinator = SearchCoordinator(activity.lifecycleScope)
    private val appendCoordinator = SearchCoordinator(activity.lifecycleScope)

    /**
     * Trimmed query text per field, written by the text watchers and beginPick and read by
     * bindDebouncedSearch. As StateFlows they skip equal values, so setting the same text again
     * does not start a new search.
     */
    private val fromQuery = MutableStateFlow("")
    private val toQuery = MutableStateFlow("")
    private val appendQuery = MutableStateFlow("")

    /**
     * Only the From list gets a handler for the your-location row, and that handler is onCancel.
     * The To and append adapters leave it null, so such a row would do nothing there.
     */
    private val fromAdapter = RoutingInlineRowsAdapter(
        onYourLocationClick = onCancel,
        onItemClick = pickCallback(0),
    )
    private val toAdapter = RoutingInlineRowsAdapter(
        onItemClick = pickCallback(1),
    )
    private val appendAdapter = RoutingInlineRowsAdapter(
        onItemClick = pickCallback(2),
    )

    /** A row pick of the From (0), To (1) or append (2) list; see SearchItemSelectedCallback. */
    @Suppress("UNCHECKED_CAST")
    private fun pickCallback(action: Int) = SearchItemSelectedCallback(this, action) as (SearchItem) -> Unit

    /**
     * Loaded once in wireViewsOnce and shared by all three fields as their end-side clear icon.
     * mutate() keeps its state apart from other drawables loaded from the same resource.
     */
    private lateinit var clearDrawable: Drawable
    /**
     * While true, all three text watchers return at once. beginPick sets it around its setText, so
     * filling the append field does not run the watcher.
     */
    @JvmField var suppressTextEvents = false
    /**
     * Set by beginPick and cleared at the end of completePick. While it is null, completePick
     * picks the slot from focus through isToSlotPreferred.
     */
    @JvmField var pendingPick: RouteStopPick? = null
    /**
     * The slot whose field changed focus last. The focus listeners set it on both gain and loss,
     * and isToSlotPreferred uses it as its last fallback.
     */
    private var activeSlot: RouteStopSlot = RouteStopSlot.FROM
    /**
     * Delayed jobs that commit a typed coordinate, one per field. The next edit of the same field
     * cancels the job that is waiting.
     */
    private var fromPickJob: Job? = null
    private var toPickJob: Job? = null
    /**
     * With collectorsStarted, this makes repeated attach calls do nothing. Without it, listeners,
     * scroll callbacks and collectors would be added twice.
     */
    private var wired = false
    private var collectorsStarted = false
    private val collectorJobs = ArrayList<Job>()

    /**
     * Wires the views first and then starts the collectors. The collectors render through views
     * and adapters that must already be bound.
     */
    fun attach() {
        wireViewsOnce()
        restartSearchCollectors()
    }

    /**
     * Opens the field for a pick. For APPEND it also shows the append container, fills it with
     * appendPrefetch and may start a search straight away.
     */
    fun beginPick(pick: RouteStopPick) {
        // A new stop can only be appended while fewer than five stops exist.
        if (pick.slot == RouteStopSlot.APPEND && pick.replaceId.isEmpty() && locationsProvider().size >= 5) {
            // Example: with five locations, an APPEND pick with an empty replaceId stops here and
            // leaves pendingPick and the panel unchanged. A pick with a replaceId goes on whatever
            // the count.
            return
        }
        pendingPick = pick
        // APPEND leaves activeSlot unchanged here. The append field's focus listener sets it when
        // requestFocus below moves focus.
        when (pick.slot) {
            RouteStopSlot.FROM -> activeSlot = RouteStopSlot.FROM
            RouteStopSlot.TO -> activeSlot = RouteStopSlot.TO
            RouteStopSlot.APPEND -> {}
        }
        // Clears every list and shimmer first, so only the field opened below shows results.
        hideAllResults()

        val b = binding
        when (pick.slot) {
            RouteStopSlot.FROM -> {
                b.fromLocation.requestFocus()
                // Puts the cursor at the end of the existing text, so typing adds to it.
                b.fromLocation.setSelection(b.fromLocation.text?.length ?: 0)
                activity.getSystemService(InputMethodManager::class.java)
                    ?.showSoftInput(b.fromLocation, InputMethodManager.SHOW_IMPLICIT)
                // Runs after requestFocus because updateFromResults hides the list unless the
                // field has focus.
                updateFromResults()
            }
            RouteStopSlot.TO -> {
                b.toLocation.requestFocus()
                b.toLocation.setSelection(b.toLocation.text?.length ?: 0)
                activity.getSystemService(InputMethodManager::class.java)
                    ?.showSoftInput(b.toLocation, InputMethodManager.SHOW_IMPLICIT)
                updateToResults()
            }
            RouteStopSlot.APPEND -> {
                // Must be visible before updateAppendResults and the clear icons run, since both
                // check it. While it stays visible, onFromStateChanged and onToStateChanged ignore
                // updates.
                b.appendStopContainer.visibility = View.VISIBLE
                b.fromSearchResults.visibility = View.GONE
                b.toSearchResults.visibility = View.GONE
                setFromLoading(false)
                setToLoading(false)
                // Stops the watcher so the prefetch text does not go through it. The query is
                // pushed into appendQuery directly below.
                suppressTextEvents = true
                b.appendStopQuery.setText(pick.appendPrefetch ?: "")
                suppressTextEvents = false
                // With the container now visible, the append field gets the clear icon even when
                // the prefetch is empty.
                updateClearDrawables()
                b.appendStopQuery.requestFocus()
                b.appendStopQuery.setSelection(b.appendStopQuery.text?.length ?: 0)
                activity.getSystemService(InputMethodManager::class.java)
                    ?.showSoftInput(b.appendStopQuery, InputMethodManager.SHOW_IMPLICIT)
                // Example: a prefetch of " cafe " trims to "cafe", which has 4 characters, so the
                // shimmer shows and searchNearAnchor runs here. A prefetch of "ca" leaves the
                // empty list that updateAppendResults showed.
                val q = b.appendStopQuery.text?.toString()?.trim().orEmpty()
                appendQuery.value = q
                updateAppendResults()
                if (q.length >= 3) {
                    setAppendLoading(true)
                    searchNearAnchor(appendCoordinator, q)
                }
            }
        }
        // The swap button stays hidden while the append container is open.
        updateSwapVisibility()
    }

    /**
     * Turns a chosen item into an onPick call. It clears the pending pick afterwards and hides the
     * keyboard of the field that is closed.
     */
    fun completePick(item: SearchItem, closePanel: Boolean, rowOverride: RouteStopSlot?) {
        val pick = pendingPick
        // Order of precedence: closing the panel means APPEND, then an explicit rowOverride, then
        // focus when nothing is pending, else the pending pick's slot.
        val targetSlot = when {
            closePanel -> RouteStopSlot.APPEND
            rowOverride != null -> rowOverride
            pick == null -> if (isToSlotPreferred()) RouteStopSlot.TO else RouteStopSlot.FROM
            else -> pick.slot
        }
        // Example: pending FROM pick with replaceId "a" and rowOverride TO. The slots differ, so
        // the id is taken from the second location. When that index is missing, the id is an empty
        // string.
        val replaceId = when {
            closePanel -> pick?.replaceId.orEmpty()
            pick != null && (rowOverride == null || pick.slot == rowOverride) -> pick.replaceId
            else -> {
                val locs = locationsProvider()
                when (targetSlot) {
                    RouteStopSlot.TO -> locs.getOrNull(1)?.id.orEmpty()
                    else -> locs.getOrNull(0)?.id.orEmpty()
                }
            }
        }

        // Runs before focus is cleared. The focus listeners that fire next only hide their own
        // list.
        hideAllResults()

        val b = binding
        when {
            // Closing the panel hides the whole append container. A From or To pick only drops
            // focus and the keyboard, and the field stays visible.
            closePanel -> {
                hideKeyboard(b.appendStopQuery)
                b.appendStopQuery.clearFocus()
                b.appendStopContainer.visibility = View.GONE
                setAppendLoading(false)
                updateClearDrawables()
            }
            targetSlot == RouteStopSlot.TO -> {
                hideKeyboard(b.toLocation)
                b.toLocation.clearFocus()
            }
            else -> {
                hideKeyboard(b.fromLocation)
                b.fromLocation.clearFocus()
            }
        }

        // Example: a pending APPEND pick completed with closePanel false has targetSlot APPEND. It
        // still falls to the else branch and is reported as FROM.
        val resultSlot = when {
            closePanel -> RouteStopSlot.APPEND
            targetSlot == RouteStopSlot.TO -> RouteStopSlot.TO
            else -> RouteStopSlot.FROM
        }
        // onPick runs while pendingPick still holds the pick. It is cleared only after the
        // callback returns.
        onPick(item, replaceId, resultSlot)
        pendingPick = null
        updateSwapVisibility()
    }

    /**
     * Hides all lists and shimmers but does not cancel any search. A later state emission for the
     * active field can show its list again.
     */
    fun hideAllResults() {
        binding.fromSearchResults.visibility = View.GONE
        binding.toSearchResults.visibility = View.GONE
        binding.appendStopResults.visibility = View.GONE
        setFromLoading(false)
        setToLoading(false)
        setAppendLoading(false)
    }

    /**
     * Shows the clear icon on From and To only when they have text.
     */
    fun updateClearDrawables() {
        val clear = clearDrawable
        val b = binding
        val fromEnd = if (!b.fromLocation.text.isNullOrEmpty()) clear else null
        b.fromLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, fromEnd, null)
        val toEnd = if (!b.toLocation.text.isNullOrEmpty()) clear else null
        b.toLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, toEnd, null)
        // The append field shows the clear icon whenever its container is visible, even when
        // empty. Once hidden, it shows the icon only if text remains.
        val appendEnd = when {
            b.appendStopContainer.visibility == View.VISIBLE -> clear
            b.appendStopQuery.text.isNullOrEmpty() -> null
            else -> clear
        }
        b.appendStopQuery.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, appendEnd, null)
    }

    private fun wireViewsOnce() {
        if (wired) return
        wired = true

        // The !! throws if the drawable can't be loaded, and it does so on the first attach.
        clearDrawable = AppCompatResources.getDrawable(activity, R.drawable.piri_vc_clear)!!.mutate()

        val b = binding
        b.fromSearchResults.layoutManager = LinearLayoutManager(activity)
        b.fromSearchResults.adapter = fromAdapter
        // Nested scrolling is turned off for each list, so it scrolls by its own scroll events.
        // Those events drive the paging below.
        b.fromSearchResults.isNestedScrollingEnabled = false
        // Asks for the next page once one of the last two rows is visible. Example: with 20 items,
        // scrolling to index 18 calls loadNextPage, and it is called again on every later scroll
        // event.
        b.fromSearchResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val total = lm.itemCount
                val last = lm.findLastVisibleItemPosition()
                if (total > 0 && last >= total - 2) {
                    fromCoordinator.loadNextPage()
                }
            }
        })

        // Same paging rule for the To list.
        b.toSearchResults.layoutManager = LinearLayoutManager(activity)
        b.toSearchResults.adapter = toAdapter
        b.toSearchResults.isNestedScrollingEnabled = false
        b.toSearchResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val total = lm.itemCount
                val last = lm.findLastVisibleItemPosition()
                if (total > 0 && last >= total - 2) {
                    toCoordinator.loadNextPage()
                }
            }
        })

        // Same paging rule for the append list.
        b.appendStopResults.layoutManager = LinearLayoutManager(activity)
        b.appendStopResults.adapter = appendAdapter
        b.appendStopResults.isNestedScrollingEnabled = false
        b.appendStopResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val total = lm.itemCount
                val last = lm.findLastVisibleItemPosition()
                if (total > 0 && last >= total - 2) {
                    appendCoordinator.loadNextPage()
                }
            }
        })

        // From edits: a parsed coordinate skips the search. Otherwise the text updates the query
        // flow, the icons and, if focused, the list state.
        b.fromLocation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (suppressTextEvents) return
                val q = s?.toString()?.trim().orEmpty()
                // Returns before fromQuery and the clear icons are updated, so the flow keeps the
                // previous query.
                if (tryScheduleCoordinatePick(q, RouteStopSlot.FROM)) return
                fromQuery.value = q
                updateClearDrawables()
                // An unfocused field still updates the flow, which starts a search, but its list
                // is left alone.
                if (binding.fromLocation.hasFocus()) {
                    updateFromResults()
                    // Empty text shows the your-location row, 1–2 characters show an empty list
                    // with the search cancelled, and 3 or more show the shimmer until the
                    // collector's result arrives.
                    when {
                        q.isEmpty() -> {
                            fromCoordinator.cancelSearch()
                            fromAdapter.showYourLocationOnly()
                            setFromLoading(false)
                        }
                        q.length < 3 -> {
                            fromCoordinator.cancelSearch()
                            fromAdapter.showSearchItems(emptyList())
                            setFromLoading(false)
                        }
                        else -> setFromLoading(true)
                    }
                }
                updateSwapVisibility()
            }
        })
        // To edits follow the same steps as From. Empty text shows an empty list rather than a
        // your-location row, so both short-query branches do the same thing.
        b.toLocation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (suppressTextEvents) return
                val q = s?.toString()?.trim().orEmpty()
                if (tryScheduleCoordinatePick(q, RouteStopSlot.TO)) return
                toQuery.value = q
                updateClearDrawables()
                if (binding.toLocation.hasFocus()) {
                    updateToResults()
                    when {
                        q.isNotEmpty() && q.length < 3 -> {
                            toCoordinator.cancelSearch()
                            toAdapter.showSearchItems(emptyList())
                            setToLoading(false)
                        }
                        q.isEmpty() -> {
                            toCoordinator.cancelSearch()
                            toAdapter.showSearchItems(emptyList())
                            setToLoading(false)
                        }
                        else -> setToLoading(true)
                    }
                }
                updateSwapVisibility()
            }
        })
        // Append edits are never checked for coordinates. The list and loading state are left to
        // updateAppendResults, which uses container visibility rather than focus.
        b.appendStopQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (suppressTextEvents) return
                val q = s?.toString()?.trim().orEmpty()
                appendQuery.value = q
                updateClearDrawables()
                updateAppendResults()
                updateSwapVisibility()
            }
        })

        // The From field's touch listener gets this util and a lambda that cancels the From
        // search.
        b.fromLocation.setOnTouchListener(
            ClearTextTouchListener(b.fromLocation, this) { fromCoordinator.cancelSearch() }
        )
        b.toLocation.setOnTouchListener(
            ClearTextTouchListener(b.toLocation, this) { toCoordinator.cancelSearch() }
        )
        // The append field's touch listener gets only this util and no cancel lambda.
        b.appendStopQuery.setOnTouchListener(SearchClearTouchListener(this))

        // Gaining focus rebuilds the list from the current text. Losing it hides the list and
        // shimmer.
        b.fromLocation.setOnFocusChangeListener { v, hasFocus ->
            activeSlot = RouteStopSlot.FROM
            if (hasFocus) {
                updateFromResults()
                // Example: refocusing a field that holds "ab" cancels any search and shows an
                // empty list rather than the old results.
                val q = (v as android.widget.TextView).text?.toString()?.trim().orEmpty()
                when {
                    q.isEmpty() -> {
                        fromCoordinator.cancelSearch()
                        fromAdapter.showYourLocationOnly()
                        setFromLoading(false)
                    }
                    q.length < 3 -> {
                        fromCoordinator.cancelSearch()
                        fromAdapter.showSearchItems(emptyList())
                        setFromLoading(false)
                    }
                    else -> setFromLoading(true)
                }
            } else {
                // The search is not cancelled, so the coordinator keeps working.
                // onFromStateChanged ignores its results while the field is unfocused.
                binding.fromSearchResults.visibility = View.GONE
                setFromLoading(false)
            }
            updateClearDrawables()
        }
        // Same as From, except that empty text shows an empty list instead of the your-location
        // row.
        b.toLocation.setOnFocusChangeListener { v, hasFocus ->
            activeSlot = RouteStopSlot.TO
            if (hasFocus) {
                updateToResults()
                val q = (v as android.widget.TextView).text?.toString()?.trim().orEmpty()
                when {
                    q.isEmpty() -> {
                        toCoordinator.cancelSearch()
                        toAdapter.showSearchItems(emptyList())
                        setToLoading(false)
                    }
                    q.length < 3 -> {
                        toCoordinator.cancelSearch()
                        toAdapter.showSearchItems(emptyList())
                        setToLoading(false)
                    }
                    else -> setToLoading(true)
                }
            } else {
                binding.toSearchResults.visibility = View.GONE
                setToLoading(false)
            }
            updateClearDrawables()
        }
        // Unlike From and To, this listener shows or hides the append list itself.
        b.appendStopQuery.setOnFocusChangeListener { v, hasFocus ->
            activeSlot = RouteStopSlot.APPEND
            if (hasFocus) {
                updateAppendResults()
                val q = (v as android.widget.EditText).text?.toString()?.trim().orEmpty()
                when {
                    q.isEmpty() -> {
                        appendCoordinator.cancelSearch()
                        appendAdapter.showSearchItems(emptyList())
                        b.appendStopResults.visibility = View.GONE
                        setAppendLoading(false)
                    }
                    q.length < 3 -> {
                        appendCoordinator.cancelSearch()
                        appendAdapter.showSearchItems(emptyList())
                        b.appendStopResults.visibility = View.VISIBLE
                        setAppendLoading(false)
                    }
                    else -> {
                        b.appendStopResults.visibility = View.VISIBLE
                        // If the coordinator already holds a Result for this exact query, the list
                        // shows without a shimmer.
                        val st = appendCoordinator.state.value
                        val hasForQuery = st is SearchCoordinatorState.Result && st.matchesQuery(q)
                        setAppendLoading(!hasForQuery)
                    }
                }
            } else {
                // Losing focus with empty text closes the container. With text left in it, the
                // container stays open.
                if (b.appendStopQuery.text.isNullOrEmpty()) {
                    b.appendStopContainer.visibility = View.GONE
                    setAppendLoading(false)
                }
            }
            updateClearDrawables()
        }
    }

    /**
     * Starts six coroutines: three feed queries into the coordinators and three render coordinator
     * states. The guard keeps them from starting again.
     */
    private fun restartSearchCollectors() {
        if (collectorsStarted) return
        collectorsStarted = true
        collectorJobs.forEach { it.cancel() }
        collectorJobs.clear()
        bindDebouncedSearch(fromQuery, fromCoordinator)
        bindDebouncedSearch(toQuery, toCoordinator)
        bindDebouncedSearch(appendQuery, appendCoordinator)
        collectorJobs += activity.lifecycleScope.launch {
            fromCoordinator.state.collect { onFromStateChanged(it) }
        }
        collectorJobs += activity.lifecycleScope.launch {
            toCoordinator.state.collect { onToStateChanged(it) }
        }
        collectorJobs += activity.lifecycleScope.launch {
            appendCoordinator.state.collect { onAppendStateChanged(it) }
        }
    }

    /**
     * Returns true when a From or To query parses as a coordinate, after scheduling its commit.
     * Any other query cancels that field's waiting job and returns false, and APPEND always
     * returns false.
     */
    private fun tryScheduleCoordinatePick(query: String, slot: RouteStopSlot): Boolean {
        if (PiriMapLatLngInputUtil.parseLatLng(query) != null) {
            when (slot) {
                RouteStopSlot.FROM -> fromPickJob?.cancel()
                RouteStopSlot.TO -> toPickJob?.cancel()
                RouteStopSlot.APPEND -> return false
            }
            val job = activity.lifecycleScope.launch {
                // Wait for typing to settle before committing the typed coordinate.
                delay(450L)
                val b = binding
                val field = if (slot == RouteStopSlot.FROM) b.fromLocation else b.toLocation
                // If the text changed during the delay, this job does nothing. The watcher call
                // for that change has already scheduled or cancelled its own job.
                val current = field.text?.toString()?.trim().orEmpty()
                if (current != query) return@launch
                // Does nothing if the text can't be turned into a SearchItem.
                val item = PiriMapLatLngInputUtil.toSearchItem(current) ?: return@launch
                when (slot) {
                    RouteStopSlot.FROM -> fromCoordinator.cancelSearch()
                    RouteStopSlot.TO -> toCoordinator.cancelSearch()
                    RouteStopSlot.APPEND -> {}
                }
                // rowOverride sends the item to the field that was typed in. A pending pick for
                // another slot keeps its replaceId only when its slot matches.
                completePick(item, closePanel = false, rowOverride = slot)
            }
            when (slot) {
                RouteStopSlot.FROM -> fromPickJob = job
                RouteStopSlot.TO -> toPickJob = job
                RouteStopSlot.APPEND -> return true
            }
            return true
        }
        when (slot) {
            RouteStopSlot.FROM -> {
                fromPickJob?.cancel()
                fromPickJob = null
            }
            RouteStopSlot.TO -> {
                toPickJob?.cancel()
                toPickJob = null
            }
            RouteStopSlot.APPEND -> {}
        }
        return false
    }

    /**
     * Checks, in order: a pending TO pick, then focus on To, then focus on From, then activeSlot.
     * With none of these it answers false, which means FROM.
     */
    fun isToSlotPreferred(): Boolean {
        val pick = pendingPick
        return when {
            pick?.slot == RouteStopSlot.TO -> true
            binding.toLocation.hasFocus() -> true
            binding.fromLocation.hasFocus() -> false
            binding.toLocation.hasFocus() -> true
            activeSlot == RouteStopSlot.TO -> true
            else -> false
        }
    }

    /**
     * Does nothing for queries under three characters or when no anchor can be resolved. In that
     * case any shimmer already shown stays until another state arrives.
     */
    private fun searchNearAnchor(coordinator: SearchCoordinator, query: String) {
        if (query.length < 3) return
        val (lat, lng) = PiriMapSearchAnchorUtil.resolveSearchAnchor(anchorProvider) ?: return
        coordinator.search(activity, lat, lng, query)
    }

    /**
     * Gives the From list its state for the current text. It is shown only while the field has
     * focus.
     */
    private fun updateFromResults() {
        val b = binding
        if (!b.fromLocation.hasFocus()) {
            b.fromSearchResults.visibility = View.GONE
            setFromLoading(false)
            return
        }
        val query = b.fromLocation.text?.toString()?.trim().orEmpty()
        b.fromSearchResults.visibility = View.VISIBLE
        when {
            query.isEmpty() -> {
                fromCoordinator.cancelSearch()
                fromAdapter.showYourLocationOnly()
                setFromLoading(false)
            }
            query.length < 3 -> {
                fromCoordinator.cancelSearch()
                fromAdapter.showSearchItems(emptyList())
                setFromLoading(false)
            }
            else -> {
                // Shows the shimmer only when the coordinator has no Result for this exact query.
                // A cached match is shown at once.
                val hasForQuery = fromCoordinator.state.value is SearchCoordinatorState.Result &&
                    (fromCoordinator.state.value as SearchCoordinatorState.Result).matchesQuery(query)
                setFromLoading(!hasForQuery)
            }
        }
        // Scrolls to the top, then draws the current state now instead of waiting for the next
        // emission.
        b.fromSearchResults.scrollToPosition(0)
        onFromStateChanged(fromCoordinator.state.value)
    }

    /**
     * Unlike From, empty text hides the To list entirely instead of showing a row.
     */
    private fun updateToResults() {
        val b = binding
        if (!b.toLocation.hasFocus()) {
            b.toSearchResults.visibility = View.GONE
            setToLoading(false)
            return
        }
        val query = b.toLocation.text?.toString()?.trim().orEmpty()
        if (query.isEmpty()) {
            b.toSearchResults.visibility = View.GONE
            setToLoading(false)
            return
        }
        b.toSearchResults.visibility = View.VISIBLE
        if (query.length < 3) {
            toCoordinator.cancelSearch()
            toAdapter.showSearchItems(emptyList())
            setToLoading(false)
        } else {
            val hasForQuery = toCoordinator.state.value is SearchCoordinatorState.Result &&
                (toCoordinator.state.value as SearchCoordinatorState.Result).matchesQuery(query)
            setToLoading(!hasForQuery)
        }
        b.toSearchResults.scrollToPosition(0)
        onToStateChanged(toCoordinator.state.value)
    }

    /**
     * Follows container visibility, not focus. A hidden container always hides the append list and
     * shimmer.
     */
    private fun updateAppendResults() {
        val b = binding
        if (b.appendStopContainer.visibility != View.VISIBLE) {
            b.appendStopResults.visibility = View.GONE
            setAppendLoading(false)
            return
        }
        val query = b.appendStopQuery.text?.toString()?.trim().orEmpty()
        if (query.isEmpty()) {
            appendCoordinator.cancelSearch()
            appendAdapter.showSearchItems(emptyList())
            b.appendStopResults.visibility = View.GONE
            setAppendLoading(false)
            return
        }
        b.appendStopResults.visibility = View.VISIBLE
        if (query.length < 3) {
            appendCoordinator.cancelSearch()
            appendAdapter.showSearchItems(emptyList())
            setAppendLoading(false)
        } else {
            val hasForQuery = appendCoordinator.state.value is SearchCoordinatorState.Result &&
                (appendCoordinator.state.value as SearchCoordinatorState.Result).matchesQuery(query)
            setAppendLoading(!hasForQuery)
        }
        b.appendStopResults.scrollToPosition(0)
        onAppendStateChanged(appendCoordinator.state.value)
    }

    /**
     * Draws a From coordinator state, but only while From has focus and the append container is
     * closed.
     */
    private fun onFromStateChanged(state: SearchCoordinatorState) {
        val b = binding
        if (!b.fromLocation.hasFocus()) return
        if (b.appendStopContainer.visibility == View.VISIBLE) return
        val query = b.fromLocation.text?.toString()?.trim().orEmpty()
        if (query.isEmpty()) {
            showFromResults()
            fromAdapter.showYourLocationOnly()
            setFromLoading(false)
            return
        }
        if (query.length < 3) {
            showFromResults()
            fromAdapter.showSearchItems(emptyList())
            setFromLoading(false)
            return
        }
        showFromResults()
        when {
            // Loading and Result count only when they match the current text, so results from an
            // earlier query are not shown. Error counts whatever the query, and any other state
            // leaves the list as it is.
            state is SearchCoordinatorState.Loading && state.matchesQuery(query) -> {
                setFromLoading(true)
            }
            state is SearchCoordinatorState.Result && state.matchesQuery(query) -> {
                setFromLoading(false)
                fromAdapter.showSearchItems(state.items)
                // The scroll is posted so it runs after the adapter change has been laid out.
                scrollToTopLater(b.fromSearchResults)
            }
            state == SearchCoordinatorState.Error -> {
                setFromLoading(false)
                fromAdapter.showSearchItems(emptyList())
                scrollToTopLater(b.fromSearchResults)
            }
            state == SearchCoordinatorState.Pending && query.length >= 3 -> {
                setFromLoading(true)
            }
        }
    }

    /**
     * Same rules as onFromStateChanged. Empty text returns without touching the list, because
     * updateToResults has already hidden it.
     */
    private fun onToStateChanged(state: SearchCoordinatorState) {
        val b = binding
        if (!b.toLocation.hasFocus()) return
        if (b.appendStopContainer.visibility == View.VISIBLE) return
        val query = b.toLocation.text?.toString()?.trim().orEmpty()
        if (query.isEmpty()) return
        if (query.length < 3) {
            showToResults()
            toAdapter.showSearchItems(emptyList())
            setToLoading(false)
            return
        }
        showToResults()
        when {
            state is SearchCoordinatorState.Loading && state.matchesQuery(query) -> {
                setToLoading(true)
            }
            state is SearchCoordinatorState.Result && state.matchesQuery(query) -> {
                setToLoading(false)
                toAdapter.showSearchItems(state.items)
                scrollToTopLater(b.toSearchResults)
            }
            state == SearchCoordinatorState.Error -> {
                setToLoading(false)
                toAdapter.showSearchItems(emptyList())
                scrollToTopLater(b.toSearchResults)
            }
            state == SearchCoordinatorState.Pending && query.length >= 3 -> {
                setToLoading(true)
            }
        }
    }

    /**
     * Needs the container to be visible and the append field to have focus. Otherwise it only
     * hides the shimmer.
     */
    private fun onAppendStateChanged(state: SearchCoordinatorState) {
        val b = binding
        if (b.appendStopContainer.visibility != View.VISIBLE || !b.appendStopQuery.hasFocus()) {
            setAppendLoading(false)
            return
        }
        val query = b.appendStopQuery.text?.toString()?.trim().orEmpty()
        if (query.isEmpty()) {
            setAppendLoading(false)
            b.appendStopResults.visibility = View.GONE
            return
        }
        if (query.length < 3) {
            showAppendResults()
            appendAdapter.showSearchItems(emptyList())
            setAppendLoading(false)
            return
        }
        showAppendResults()
        when {
            state is SearchCoordinatorState.Loading && state.matchesQuery(query) -> {
                setAppendLoading(true)
            }
            state is SearchCoordinatorState.Result && state.matchesQuery(query) -> {
                setAppendLoading(false)
                appendAdapter.showSearchItems(state.items)
                scrollToTopLater(b.appendStopResults)
            }
            state == SearchCoordinatorState.Error -> {
                setAppendLoading(false)
                appendAdapter.showSearchItems(emptyList())
                scrollToTopLater(b.appendStopResults)
            }
            state == SearchCoordinatorState.Pending && query.length >= 3 -> {
                setAppendLoading(true)
            }
        }
    }

    /**
     * Swaps the shimmer for the From list. The state handlers call it before they update the rows.
     */
    private fun showFromResults() {
        val b = binding
        b.fromSearchShimmer.visibility = View.GONE
        PiriPanelShimmerUtil.hideInlinePlaceholders(b.fromSearchShimmer)
        b.fromSearchResults.visibility = View.VISIBLE
    }

    private fun showToResults() {
        val b = binding
        b.toSearchShimmer.visibility = View.GONE
        PiriPanelShimmerUtil.hideInlinePlaceholders(b.toSearchShimmer)
        b.toSearchResults.visibility = View.VISIBLE
    }

    private fun showAppendResults() {
        val b = binding
        b.appendStopShimmer.visibility = View.GONE
        PiriPanelShimmerUtil.hideInlinePlaceholders(b.appendStopShimmer)
        b.appendStopResults.visibility = View.VISIBLE
    }

    /**
     * Loading shows the shimmer and hides the list. Not loading hides only the shimmer, so callers
     * must show the list themselves.
     */
    private fun setFromLoading(loading: Boolean) {
        val b = binding
        if (loading) {
            b.fromSearchShimmer.visibility = View.VISIBLE
            b.fromSearchResults.visibility = View.GONE
            PiriPanelShimmerUtil.resetInlinePlaceholders(b.fromSearchShimmer)
        } else {
            b.fromSearchShimmer.visibility = View.GONE
            PiriPanelShimmerUtil.hideInlinePlaceholders(b.fromSearchShimmer)
        }
    }

    private fun setToLoading(loading: Boolean) {
        val b = binding
        if (loading) {
            b.toSearchShimmer.visibility = View.VISIBLE
            b.toSearchResults.visibility = View.GONE
            PiriPanelShimmerUtil.resetInlinePlaceholders(b.toSearchShimmer)
        } else {
            b.toSearchShimmer.visibility = View.GONE
            PiriPanelShimmerUtil.hideInlinePlaceholders(b.toSearchShimmer)
        }
    }

    /**
     * Public, unlike setFromLoading and setToLoading. Apart from that, it follows the same show
     * and hide rules for the append shimmer.
     */
    fun setAppendLoading(loading: Boolean) {
        val b = binding
        if (loading) {
            b.appendStopShimmer.visibility = View.VISIBLE
            b.appendStopResults.visibility = View.GONE
            PiriPanelShimmerUtil.resetInlinePlaceholders(b.appendStopShimmer)
        } else {
            b.appendStopShimmer.visibility = View.GONE
            PiriPanelShimmerUtil.hideInlinePlaceholders(b.appendStopShimmer)
        }
    }

    /**
     * Example: the swap button shows with exactly two locations and a closed append container.
     * Three locations, or an open container, hide it.
     */
    fun updateSwapVisibility() {
        val hasFromTo = locationsProvider().size == 2
        val appendVisible = binding.appendStopContainer.visibility == View.VISIBLE
        binding.swapLocation.visibility = if (hasFromTo && !appendVisible) View.VISIBLE else View.GONE
    }

    /**
     * Uses the view's window token with flags 0.
     */
    fun hideKeyboard(view: View) {
        activity.getSystemService(InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * collectLatest cancels handling of the previous query when a new one arrives. The flow's
     * current value, first "", is emitted when collection starts, so the coordinator gets
     * cancelSearch at startup.
     */
    private fun bindDebouncedSearch(flow: MutableStateFlow<String>, coordinator: SearchCoordinator) {
        collectorJobs += activity.lifecycleScope.launch {
            flow.collectLatest { query ->
                if (query.length < 3) {
                    coordinator.cancelSearch()
                } else {
                    searchNearAnchor(coordinator, query)
                }
            }
        }
    }

    /**
     * Posting waits until the pending layout from notifyDataSetChanged is done, so the scroll
     * lands on the new rows.
     */
    private fun scrollToTopLater(recyclerView: RecyclerView) {
        recyclerView.post { recyclerView.scrollToPosition(0) }
    }

    /**
     * Holds either the single your-location row or the search rows, never both together. Clicks on
     * a search row go through SearchItemClickListener.
     */
    inner class RoutingInlineRowsAdapter(
        private val onYourLocationClick: (() -> Unit)? = null,
        @JvmField val onItemClick: (SearchItem) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val rows = ArrayList<FromInlineSearchRow>()

        fun showYourLocationOnly() {
            rows.clear()
            rows.add(FromInlineSearchRow.YourLocation)
            // Each call replaces every row and rebinds the whole list.
            notifyDataSetChanged()
        }

        fun showSearchItems(items: List<SearchItem>) {
            rows.clear()
            items.forEach { rows.add(FromInlineSearchRow.Search(it)) }
            notifyDataSetChanged()
        }

        /**
         * Row type decides the holder: YourLocation maps to VIEW_TYPE_YOUR_LOCATION and Search
         * maps to VIEW_TYPE_SEARCH.
         */
        override fun getItemViewType(position: Int): Int {
            return when (rows[position]) {
                FromInlineSearchRow.YourLocation -> VIEW_TYPE_YOUR_LOCATION
                is FromInlineSearchRow.Search -> VIEW_TYPE_SEARCH
            }
        }

        override fun getItemCount(): Int = rows.size

        inner class MyVH(val binding: ItemInlineYourLocationRowBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class SearchVH(val binding: ItemSearchBinding) :
            RecyclerView.ViewHolder(binding.root)

        /**
         * Any view type other than VIEW_TYPE_YOUR_LOCATION inflates a search row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                VIEW_TYPE_YOUR_LOCATION -> MyVH(ItemInlineYourLocationRowBinding.inflate(inflater, parent, false))
                else -> SearchVH(ItemSearchBinding.inflate(inflater, parent, false))
            }
        }

        /**
         * The casts depend on getItemViewType and onCreateViewHolder agreeing on the row type at
         * each position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = rows[position]) {
                FromInlineSearchRow.YourLocation -> {
                    val h = holder as MyVH
                    h.binding.root.applyClickListener {
                        onYourLocationClick?.invoke()
                    }
                }
                is FromInlineSearchRow.Search -> {
                    val h = holder as SearchVH
                    val item = row.item
                    with(h.binding) {
                        name.text = item.name
                        // A blank address is shown as empty text, not as its whitespace.
                        location.text = if (item.address.isBlank()) "" else item.address
                        root.applyClickListener(SearchItemClickListener(this@RoutingInlineRowsAdapter, item))
                    }
                }
            }
        }
    }

    /**
     * View type ids for the two row kinds. They only need to differ from each other.
     */
    companion object {
        private const val VIEW_TYPE_YOUR_LOCATION = 0
        private const val VIEW_TYPE_SEARCH = 1
    }
}
