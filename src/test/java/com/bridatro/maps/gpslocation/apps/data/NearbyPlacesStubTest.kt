package com.bridatro.maps.gpslocation.apps.data

import com.bridatro.maps.gpslocation.apps.data.model.toModel
import com.bridatro.maps.gpslocation.apps.data.repository.NearbyPlaceRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.nearby.NearbyPlacesStubServer

/** The nearby API as the app's client sends it (`reverse?lat&lon&osm_tag&radius&limit`), answered by the stub server:
 * only places of the tag, within the radius (km) of the point, nearest first, at most limit of them. */
@RunWith(RobolectricTestRunner::class)
class NearbyPlacesStubTest {
    private fun names(tag: String, radius: Int, limit: Int, lat: String = "52.52", lon: String = "13.405"): List<String?> {
        NearbyPlacesStubServer.start()
        val response = NearbyPlaceRepository().nearbyPlaceService!!.getNearbyPlaces(lat, lon, tag, radius, limit).execute()
        assertTrue(response.isSuccessful)
        return response.body()!!.features.mapNotNull { it.toModel() }.map { it.name }
    }

    @Test
    fun tagRadiusAndLimit() {
        // Fuel Spandau is about 14 km away: outside the app's radius of 10 km, inside 20 km
        assertEquals(listOf("Fuel Mitte", "Fuel Kreuzberg"), names("amenity:fuel", 10, 50))
        assertEquals(listOf("Fuel Mitte", "Fuel Kreuzberg", "Fuel Spandau"), names("amenity:fuel", 20, 50))
        assertEquals(listOf("Fuel Mitte"), names("amenity:fuel", 10, 1))
        assertEquals(listOf("Hotel Spree"), names("tourism:hotel", 10, 50))
        // nothing of the tag near the point: an empty collection (the app's no-result path)
        assertEquals(emptyList<String>(), names("amenity:fuel", 10, 50, lat = "48.8566", lon = "2.3522"))
    }
}
