package com.bridatro.maps.gpslocation.apps.map

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.github.cyvirel.pirimap.data.coordinator.SearchCoordinator
import com.github.cyvirel.pirimap.data.entity.SearchCacheEntity
import com.github.cyvirel.pirimap.data.model.SearchCoordinatorState
import com.github.cyvirel.pirimap.data.model.SearchFeature
import com.github.cyvirel.pirimap.data.model.SearchItem
import com.github.cyvirel.pirimap.data.model.SearchProperties
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository
import com.github.cyvirel.pirimap.util.PiriMapLatLngInputUtil
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.geocoder.GeocoderStubServer
import java.time.Duration
import java.util.Locale

/** The rules destination search rests on: ranking, typed coordinates, the 10-minute cache, paging by ten. */
@RunWith(RobolectricTestRunner::class)
class MapSearchRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity
    private val dao get() = PiriNavRepository.getInstance(app).dao

    @Before
    fun setUp() {
        LaunchApp.freshMapData()
        GeocoderStubServer.start()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun waitUntil(done: () -> Boolean) {
        for (i in 0 until 150) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** Runs a search as the search bar does (near [lat], [lon]) and waits for its result. */
    private fun SearchCoordinator.resultFor(query: String, lat: Double = 0.0, lon: Double = 0.0): List<SearchItem> {
        search(activity, lat, lon, query)
        waitUntil { (state.value as? SearchCoordinatorState.Result)?.matchesQuery(query) == true }
        return (state.value as SearchCoordinatorState.Result).items
    }

    private fun feature(name: String, osmKey: String, osmValue: String, type: String) =
        SearchFeature(null, "Feature", SearchProperties(osmId = 1, country = null, countryCode = null, postcode = null, county = null,
            type = type, osmType = "N", osmKey = osmKey, district = null, osmValue = osmValue, name = name, state = null))

    // ---- ranking ----

    @Test
    fun regionsRankAboveCitiesAboveTownsAboveVillagesAndPlacesOfInterestSinkBelowAll() {
        val ranked = listOf(
            feature("Kapalıçarşı", "shop", "shop", "house"),
            feature("Alder", "place", "village", "district"),
            feature("Hamburg", "place", "city", "city"),
            feature("Berlin Hauptbahnhof", "railway", "station", "house"),
            feature("Bavaria", "boundary", "administrative", "state"),
            feature("Potsdamer Platz", "place", "town", "city"),
        ).sortedByDescending { it.rankScore }.map { it.properties!!.name }
        assertEquals(listOf("Bavaria", "Hamburg", "Potsdamer Platz", "Alder", "Berlin Hauptbahnhof", "Kapalıçarşı"), ranked)
        // a short name gets a small lift: a village named "Alder" (5 letters) of type district scores 0.45 + 0.05 + 0.03
        assertEquals(0.53, feature("Alder", "place", "village", "district").rankScore, 1e-9)
    }

    @Test
    fun savedAndRecentPlacesMatchingTheQueryComeBeforeTheGeocodersAndOnlyOnce() {
        val coordinator = SearchCoordinator(activity.lifecycleScope)
        val potsdam = coordinator.resultFor("potsdam", 52.52, 13.405).single()
        runBlocking { dao.savePlace(potsdam.copy(name = "Potsdam home").toSavedPlaceEntity()) }
        // "pots" also matches the geocoder's Potsdam (same osm id): the saved copy stands first and alone
        val names = coordinator.resultFor("pots", 52.52, 13.405).map { it.name }
        assertEquals("Potsdam home", names.first())
        assertEquals(1, names.count { it.startsWith("Potsdam") })
    }

    // ---- typed "lat, lon" ----

    @Test
    fun typedCoordinatesNeedTwoNumbersInRangeAndAreLookedUpInReverse() {
        assertEquals(41.0369 to 28.985, PiriMapLatLngInputUtil.parseLatLng(" 41.0369, 28.985 "))
        assertEquals(41.0 to -29.5, PiriMapLatLngInputUtil.parseLatLng("41;-29.5"))
        assertEquals(-90.0 to 180.0, PiriMapLatLngInputUtil.parseLatLng("-90 180"))
        for (bad in listOf("41", "41 29 0", "91, 10", "10, 181", "north, 10", "")) assertNull(bad, PiriMapLatLngInputUtil.parseLatLng(bad))
        // picked as is, titled by the shortest form of the numbers, with an id no place has (never positive)
        val typed = PiriMapLatLngInputUtil.toSearchItem("41.036900 28.98500")!!
        assertEquals("41.0369, 28.985", typed.name)
        assertTrue(typed.osmId < 0)
        // a locale that writes decimal commas titles it the same
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try { assertEquals(typed.name, PiriMapLatLngInputUtil.toSearchItem("41.036900 28.98500")!!.name) } finally { Locale.setDefault(locale) }
        // searched, the coordinates ask the geocoder what is there
        assertEquals("Taksim Meydanı", SearchCoordinator(activity.lifecycleScope).resultFor("41.0369, 28.985").first().name)
    }

    // ---- the 10-minute cache ----

    @Test
    fun aCachedAnswerServesTheSameQueryForTenMinutesThenTheGeocoderIsAskedAgain() {
        val coordinator = SearchCoordinator(activity.lifecycleScope)
        val minute = 60_000L
        // an answer stored 9 minutes ago is used as it is (the geocoder knows no "Lake Nowhere")
        val cached = SearchItem(7, "Lake Nowhere", 1.0, 2.0, null, null, null, null, null, null, "water")
        runBlocking { dao.insertSearchCache(SearchCacheEntity("lake nowhere", Gson().toJson(listOf(cached)), System.currentTimeMillis() - 9 * minute)) }
        assertEquals(listOf("Lake Nowhere"), coordinator.resultFor("Lake Nowhere").map { it.name })

        // stored 11 minutes ago it has expired: the geocoder answers (nothing), that answer is cached now,
        // and every other expired answer is dropped
        runBlocking {
            dao.insertSearchCache(SearchCacheEntity("lake nowhere", Gson().toJson(listOf(cached)), System.currentTimeMillis() - 11 * minute))
            dao.insertSearchCache(SearchCacheEntity("old query", "[]", System.currentTimeMillis() - 30 * minute))
        }
        val before = System.currentTimeMillis()
        coordinator.cancelSearch()
        assertEquals(emptyList<SearchItem>(), coordinator.resultFor("Lake Nowhere"))
        val fresh = runBlocking { dao.getSearchCache("lake nowhere") }!!
        assertEquals("[]", fresh.resultsJson)
        assertTrue(fresh.timestamp >= before - 1000)
        assertNull(runBlocking { dao.getSearchCache("old query") })
    }

    // ---- paging ----

    @Test
    fun resultsShowTenAtATimeAndGrowByTenUpToAll() {
        val coordinator = SearchCoordinator(activity.lifecycleScope)
        // 13 places lie in Türkiye
        assertEquals(10, coordinator.resultFor("turkiye", 41.0, 29.0).size)
        coordinator.loadNextPage()
        waitUntil { (coordinator.state.value as SearchCoordinatorState.Result).items.size == 13 }
        coordinator.loadNextPage()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(13, (coordinator.state.value as SearchCoordinatorState.Result).items.size)
    }
}
