/*
 * Runs location searches for a search screen and publishes each outcome as a
 * SearchCoordinatorState through a StateFlow. A call to search waits 200 ms so that quick typing
 * collapses into one run. It then moves to the IO dispatcher, where it tries a Room cache with a
 * ten-minute TTL and falls back to the location API, mixing in matching saved places and recent
 * searches. A version counter, bumped by every new search and by cancelSearch, keeps stale runs
 * from publishing. The full merged list stays in memory, and loadNextPage reveals it ten items at
 * a time.
 */
package com.github.cyvirel.pirimap.data.coordinator

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.github.cyvirel.pirimap.data.database.PiriNavDatabase
import com.github.cyvirel.pirimap.data.entity.SearchCacheEntity
import com.github.cyvirel.pirimap.data.model.Resource
import com.github.cyvirel.pirimap.data.model.SearchCoordinatorState
import com.github.cyvirel.pirimap.data.model.SearchItem
import com.github.cyvirel.pirimap.data.model.SearchResponse
import com.github.cyvirel.pirimap.data.model.filterSearchItems
import com.github.cyvirel.pirimap.data.model.normalizeForSearch
import com.github.cyvirel.pirimap.data.network.LocationApi
import com.github.cyvirel.pirimap.data.network.LocationClient
import com.github.cyvirel.pirimap.util.PiriMapGsonUtil
import com.github.cyvirel.pirimap.util.PiriMapLatLngInputUtil
import com.github.cyvirel.pirimap.util.PiriMapApiUtil.safeApiCallInternal as safeApiCall
import com.google.gson.reflect.TypeToken
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All jobs run in the given lifecycle scope, so they stop when that lifecycle is destroyed.
 */
class SearchCoordinator(private val scope: LifecycleCoroutineScope) {
    /**
     * Generation counter for searches. A run publishes only while the number it was given still
     * matches this value.
     */
    private var searchVersion = 0
    /**
     * Holds the debounce job. It is replaced on every call to search.
     */
    private var searchJob: Job? = null
    /**
     * Holds the IO job that does the database and network work for the current search.
     */
    private var loadJob: Job? = null

    private val mutableState = MutableStateFlow<SearchCoordinatorState>(SearchCoordinatorState.Pending)
    val state: StateFlow<SearchCoordinatorState> = mutableState.asStateFlow()

    /**
     * The whole merged result list. Published states show only its first pageIndex * 10 items.
     */
    private var results: List<SearchItem> = emptyList()
    /**
     * Number of ten-item pages currently shown. It is reset to 1 for each new search.
     */
    private var pageIndex = 1

    /** The bias point of the latest search (null when there is none); the geocoder ranks near it. */
    private var anchor: Pair<Double, Double>? = null

    /**
     * Builds SearchItems from saved places (fetched with getSavedPlaces(50)) and from the search
     * history, then filters them by the query. Saved places come first, so when mergeResults
     * removes duplicates, a saved place wins over the same osmId in history.
     */
    private suspend fun fetchLocalMatches(database: PiriNavDatabase, query: String): List<SearchItem> {
        val dao = database.piriNavDao()
        val history = dao.getLastSearches()
        val saved = dao.getSavedPlaces(50).map {
            SearchItem(
                osmId = it.osmId,
                name = it.name,
                latitude = it.latitude,
                longitude = it.longitude,
                country = it.country,
                countryCode = it.countryCode,
                district = it.district,
                county = it.county,
                state = it.state,
                postCode = it.postCode,
                osmValue = it.osmValue
            )
        }
        val historyItems = SearchItem.fromSearchHistoryEntities(history)
        return filterSearchItems(query, (saved + historyItems).toList())
    }

    private fun buildCacheKey(params: LocationSearchParams): String {
        return when (params) {
            is LocationSearchParams.Text -> normalizeForSearch(params.query)
            is LocationSearchParams.Coordinates -> {
                val latRounded = (Math.round(params.latitude * 100.0)) / 100.0
                val lonRounded = (Math.round(params.longitude * 100.0)) / 100.0
                "@$latRounded|$lonRounded"
            }
        }
    }

    /**
     * Local matches go first, and only the first item with each osmId is kept. For example, local
     * [A(1)] and remote [B(2), A(1)] give [A, B].
     */
    private fun mergeResults(remote: List<SearchItem>, localMatches: List<SearchItem>): List<SearchItem> {
        if (localMatches.isEmpty()) return remote
        val seen = mutableSetOf<Long>()
        return (localMatches + remote).filter { seen.add(it.osmId) }
    }

    fun search(activity: Context, lat: Double, lng: Double, query: String) {
        // The point 0,0 counts as "no location", so the API gets no bias in that case.
        anchor = if (lat != 0.0 || lng != 0.0) lat to lng else null
        val normalized = query.trim()
        val key = normalizeForSearch(normalized)
        // Cancelling the previous debounce job is what makes the 200 ms delay a debounce: only the
        // last call within the window gets past the delay.
        searchJob?.cancel()
        searchJob = scope.launch {
            delay(200L)

            val parsedQuery = normalized.trim()
            val coords = PiriMapLatLngInputUtil.parseLatLng(parsedQuery)
            val params = if (coords != null) {
                LocationSearchParams.Coordinates(coords.first, coords.second)
            } else {
                LocationSearchParams.Text(parsedQuery)
            }
            // The version is bumped only after the debounce, so calls that were cancelled during
            // the delay never take a number.
            val thisVersion = ++searchVersion
            // Cancels an IO run that is still working on an older query before the Loading state
            // is shown.
            loadJob?.cancel()
            mutableState.value = SearchCoordinatorState.Loading(key)
            // Paging and the stored list are reset before the new run starts, so loadNextPage
            // cannot page through the old query's results.
            pageIndex = 1
            results = emptyList()
            loadJob = scope.launch(Dispatchers.IO) {
                // The normalized key is passed as query, which the result states carry. The
                // trimmed text is passed as parsedQuery, which is used for local filtering.
                performSearch(key, activity, normalized, params, thisVersion)
            }
        }
    }

    private suspend fun performSearch(
        query: String,
        context: Context,
        parsedQuery: String,
        params: LocationSearchParams,
        thisVersion: Int
    ) {
        // The version is checked once before switching to the main thread and again after. A
        // search or cancelSearch that runs in between therefore still stops the stale state from
        // being published.
        try {
            val newState = resolveSearchState(query, context, parsedQuery, params)
            if (thisVersion == searchVersion) {
                withContext(Dispatchers.Main.immediate) {
                    if (thisVersion == searchVersion) mutableState.value = newState
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the job still ends it, instead of being
            // turned into an Error state.
            if (e is CancellationException) throw e
            if (thisVersion == searchVersion) {
                withContext(Dispatchers.Main.immediate) {
                    if (thisVersion == searchVersion) mutableState.value = SearchCoordinatorState.Error
                }
            }
        }
    }

    /**
     * Cache strategy:
     *  1. SearchCache (Room TTL) → instant results when fresh, parsed off the main thread
     *  2. Otherwise a network request; on error the local matches are used
     *  3. Local saved + recent merged on top
     */
    private suspend fun resolveSearchState(
        query: String,
        context: Context,
        parsedQuery: String,
        params: LocationSearchParams
    ): SearchCoordinatorState {
        // A blank query shows the search history without paging. loadNextPage ignores results
        // whose query is blank.
        if (query.isBlank()) {
            val database = PiriNavDatabase.getDatabase(context)
            val history = database.piriNavDao().getLastSearches()
            val historyItems = SearchItem.fromSearchHistoryEntities(history)
            withContext(Dispatchers.Main.immediate) { results = historyItems }
            return SearchCoordinatorState.Result("", historyItems)
        }

        // Queries of one or two characters produce an empty result without touching the database
        // or the network.
        if (query.length < 3) {
            return SearchCoordinatorState.Result(query, emptyList())
        }

        val database = PiriNavDatabase.getDatabase(context)

        // Local matches — DB reads on IO thread (we're already on Dispatchers.IO)
        val localMatches = fetchLocalMatches(database, parsedQuery)

        // ✅ TTL check: use cached results if fresh
        val cacheKey = buildCacheKey(params)
        // One timestamp serves the freshness check, the removal of expired entries and the new
        // cache row, so all three agree.
        val now = System.currentTimeMillis()
        val dao = database.piriNavDao()

        // Read cache from DB
        val cachedEntity = dao.getSearchCache(cacheKey)
        // An entry counts as fresh while it is younger than SEARCH_CACHE_TTL_MS. If its JSON
        // cannot be parsed, the result is null and the code falls through to the network, as if
        // the entry had expired.
        val cachedResults: List<SearchItem>? = if (cachedEntity != null &&
            now - cachedEntity.timestamp < SEARCH_CACHE_TTL_MS
        ) {
            try {
                val type = object : TypeToken<List<SearchItem>>() {}.type
                PiriMapGsonUtil.gson.fromJson<List<SearchItem>>(cachedEntity.resultsJson, type)
            } catch (e: Exception) {
                null
            }
        } else null

        if (cachedResults != null) {
            // ✅ Cache hit — merge with local matches, zero network
            val merged = mergeResults(cachedResults, localMatches)
            withContext(Dispatchers.Main.immediate) { results = merged }
            return SearchCoordinatorState.Result(query, merged.take(10))
        }

        // Cache miss/expired — network call
        val retrofit = LocationClient.getRetrofitInstance(context)
        val api = retrofit?.create(LocationApi::class.java)

        // If no Retrofit instance is available, this is treated like a failed request and follows
        // the Error branch.
        val result = if (api == null) {
            Resource.Error("Location API unavailable", null)
        } else {
            // Removing expired cache rows is best effort. A failure here does not stop the
            // request.
            try { dao.deleteExpiredSearchCache(now - SEARCH_CACHE_TTL_MS) }
            catch (_: Exception) {}
            safeApiCall {
                when (params) {
                    is LocationSearchParams.Text -> {
                        // Text searches ask for up to 50 results, biased toward the anchor if one
                        // is set. Coordinate input goes to reverse geocoding instead.
                        api.search(
                            query = params.query, limit = 50, lat = anchor?.first, lon = anchor?.second,
                        )
                    }
                    is LocationSearchParams.Coordinates -> {
                        api.reverseGeocode(
                            lat = params.latitude,
                            lon = params.longitude,
                        )
                    }
                }
            }
        }

        return when (result) {
            is Resource.SuccessWithoutBody -> {
                withContext(Dispatchers.Main.immediate) { results = localMatches }
                SearchCoordinatorState.Result(query, localMatches.take(10))
            }

            is Resource.Error -> {
                // A failed request still shows local matches if there are any. Only when there are
                // none does it report Error.
                if (localMatches.isNotEmpty()) {
                    withContext(Dispatchers.Main.immediate) { results = localMatches }
                    SearchCoordinatorState.Result(query, localMatches.take(10))
                } else {
                    SearchCoordinatorState.Error
                }
            }

            is Resource.Success -> {
                // Parsing and sorting run on the Default dispatcher. Features are ordered by
                // rankScore, highest first. A feature is dropped if it lacks properties, osmId,
                // name or either coordinate.
                val freshResults = withContext(Dispatchers.Default) {
                    val items = (result.data as SearchResponse).features
                        ?.sortedByDescending { it.rankScore }
                        ?.mapNotNull { feature ->
                            val props = feature.properties ?: return@mapNotNull null
                            SearchItem(
                                osmId = props.osmId ?: return@mapNotNull null,
                                name = props.name ?: return@mapNotNull null,
                                latitude = feature.geometry?.coordinates?.getOrNull(1) ?: return@mapNotNull null,
                                longitude = feature.geometry?.coordinates?.getOrNull(0) ?: return@mapNotNull null,
                                country = props.country,
                                countryCode = props.countryCode,
                                district = props.district,
                                county = props.county,
                                state = props.state,
                                postCode = props.postcode,
                                osmValue = props.osmValue,
                            )
                        } ?: emptyList()

                    // The parsed remote items are saved under the cache key. A failed insert is
                    // ignored, and the results are still shown.
                    try {
                        val json = PiriMapGsonUtil.gson.toJson(items)
                        dao.insertSearchCache(SearchCacheEntity(cacheKey, json, now))
                    } catch (_: Exception) {}

                    items
                }

                val merged = mergeResults(freshResults, localMatches)
                // Written on the main thread. A newer search or cancelSearch cancels this job
                // there first, so a superseded search never reaches this write.
                withContext(Dispatchers.Main.immediate) { results = merged }
                SearchCoordinatorState.Result(query, merged.take(10))
            }
        }
    }

    /**
     * Runs on the main thread, where results is written. With 25 results, successive calls show 20
     * items and then 25. The next check is 30 < 25, which fails, so paging stops there.
     */
    fun loadNextPage() {
        scope.launch(Dispatchers.Main.immediate) {
            val state = mutableState.value
            if (state is SearchCoordinatorState.Result) {
                val query = state.query
                if (query.isNotBlank() && pageIndex * 10 < results.size) {
                    pageIndex += 1
                    mutableState.value = SearchCoordinatorState.Result(query, results.take(pageIndex * 10))
                }
            }
        }
    }

    /**
     * Bumping the version makes any run that has not yet published its state drop that state.
     */
    fun cancelSearch() {
        searchJob?.cancel()
        searchJob = null
        loadJob?.cancel()
        loadJob = null
        searchVersion++
        mutableState.value = SearchCoordinatorState.Pending
    }

    companion object {
        /**
         * Ten minutes in milliseconds.
         */
        private const val SEARCH_CACHE_TTL_MS = 600_000L
    }
}
