package com.bridatro.maps.gpslocation.apps

import android.content.Context
import android.location.Location
import com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.RadarMapsFragment
import com.bridatro.maps.gpslocation.apps.utils.PrefUtils
import com.bridatro.maps.gpslocation.apps.utils.RadarUtils
import com.bridatro.maps.gpslocation.apps.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.geojson.Point
import org.maplibre.geojson.utils.PolylineUtils
import org.maplibre.navigation.core.models.DirectionsRoute
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rules the radar jobs rest on: distances and speeds in the chosen units, the trip saved to
 * the history, the radar the live map warns about, and the radars kept along a route.
 */
@RunWith(RobolectricTestRunner::class)
class RadarRulesTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun radar(lat: Double, lon: Double, speed: Int = 50) = RadarPoiEntity(null, lon, lat, speed, 1, 0, 0, 0)

    private fun at(lat: Double, lon: Double) = Location("gps").apply { latitude = lat; longitude = lon }

    @Test
    fun distancesAndSpeedsFollowTheChosenUnits() {
        assertEquals("12 km", Utils.formatDistance(context, "12"))
        assertEquals("60 km/h", Utils.formatSpeed(context, "60"))
        // not a whole number counts as 0
        assertEquals("0 km", Utils.formatDistance(context, "12.5"))

        PrefUtils.saveUnits(context, "MI", "MPH")
        assertEquals("7 mi", Utils.formatDistance(context, "12")) // 7.46 truncated
        assertEquals("37 mph", Utils.formatSpeed(context, "60")) // 37.28 truncated
        // the radar markers' speed and unit follow the same setting: 50 km/h is 31 mph
        assertEquals("31 mph", RadarUtils.toMapMarkers(PrefUtils.getSpeedUnit(context), listOf(radar(52.5, 13.4))).single().title)
    }

    @Test
    fun aTripIsSavedWithWholeKilometresAndTheMeanMovingSpeed() {
        val start = 1_767_261_600_000L // 2026-01-01 10:00 UTC
        val trip = RadarMapsFragment.tripHistory(start, start + 3_723_000L, 12_999, listOf(40, 61, 50), 88)
        assertEquals("01:02:03", trip.duration)
        assertEquals("12", trip.distance)
        assertEquals("50", trip.averageSpeed) // 151 / 3
        assertEquals("88", trip.maxSpeed)
        // no sample while moving: 0, which the history's average leaves out
        assertEquals("0", RadarMapsFragment.tripHistory(start, start, 0, emptyList(), 0).averageSpeed)

        RadarMapsFragment.saveTrip(context, trip)
        RadarMapsFragment.saveTrip(context, trip.copy(distance = "3"))
        val json = context.getSharedPreferences("rds_settings", Context.MODE_PRIVATE).getString("rds_history_list_key", "")!!
        // the newest trip comes first
        assertEquals(listOf("3", "12"), Regex("\"distance\":\"(\\d+)\"").findAll(json).map { it.groupValues[1] }.toList())
    }

    @Test
    fun theWarningIsForTheNearestRadarWithin500Metres() {
        val here = at(52.5000, 13.4000)
        val near = radar(52.5030, 13.4000) // ~334 m
        val nearer = radar(52.5010, 13.4000) // ~111 m
        val far = radar(52.5100, 13.4000) // ~1.1 km
        assertEquals(nearer, RadarMapsFragment.nearestRadarToWarn(here, arrayListOf(far, near, nearer)))
        assertEquals(near, RadarMapsFragment.nearestRadarToWarn(here, arrayListOf(far, near)))
        assertNull(RadarMapsFragment.nearestRadarToWarn(here, arrayListOf(far)))
        assertNull(RadarMapsFragment.nearestRadarToWarn(here, arrayListOf()))
    }

    @Test
    fun alongARouteOnlyRadarsWithin180MetresOfItsLineCount() {
        // an east-west road of about 1.4 km
        val line = PolylineUtils.encode(listOf(Point.fromLngLat(13.40, 52.50), Point.fromLngLat(13.42, 52.50)), 6)
        val route = DirectionsRoute(line, emptyList(), 1360.0, 100.0)
        val onTheRoad = radar(52.5005, 13.41) // ~56 m beside it
        val beside = radar(52.5030, 13.41) // ~334 m beside it
        val beyondTheEnd = radar(52.50, 13.43) // ~680 m past its end
        assertEquals(listOf(onTheRoad), RadarUtils.filterEntitiesNearRoute(route, listOf(onTheRoad, beside, beyondTheEnd)))
    }
}
