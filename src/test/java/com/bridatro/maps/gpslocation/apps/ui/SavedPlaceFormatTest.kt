package com.bridatro.maps.gpslocation.apps.ui

import android.content.Context
import com.bridatro.maps.gpslocation.apps.data.model.MyAddress
import com.bridatro.maps.gpslocation.apps.utils.PrefUtils
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Saved places have one stored format: a JSON list of MyAddress (lat, lon, name, address) under rds_address_list_key
 * of the rds_settings preferences, which the location finder writes and reads back. */
@RunWith(RobolectricTestRunner::class)
class SavedPlaceFormatTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun storedAsMyAddressJsonList() {
        assertTrue(PrefUtils.getAddressList(app).isEmpty())
        val home = MyAddress(41.0082, 28.9784, "Home", "Sultanahmet, Istanbul")
        PrefUtils.saveAddressList(app, mutableListOf(home, MyAddress(52.52, 13.405, "Office", "Alexanderplatz 1")))

        val raw = app.getSharedPreferences("rds_settings", Context.MODE_PRIVATE).getString("rds_address_list_key", null)!!
        val first = JsonParser.parseString(raw).asJsonArray[0].asJsonObject
        assertEquals(setOf("lat", "lon", "name", "address"), first.keySet())
        assertEquals(41.0082, first["lat"].asDouble, 0.0)
        assertEquals("Home", first["name"].asString)

        assertEquals(listOf(home, MyAddress(52.52, 13.405, "Office", "Alexanderplatz 1")), PrefUtils.getAddressList(app))
        // an emptied list stays a list: nothing left to show
        PrefUtils.saveAddressList(app, mutableListOf())
        assertTrue(PrefUtils.getAddressList(app).isEmpty())
    }
}
