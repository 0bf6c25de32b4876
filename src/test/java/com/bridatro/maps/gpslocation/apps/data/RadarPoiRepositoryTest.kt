package com.bridatro.maps.gpslocation.apps.data

import android.location.Location
import androidx.room.Room
import androidx.room.RoomDatabase
import com.bridatro.maps.gpslocation.apps.data.database.RadarPoiDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The shipped asset databases/radar_poi.db (written by tools/RadarPoiDb.java), opened with the Room builder
 * calls of RadarPoiRepository.openPrepackagedDatabaseIfNeeded: Room must accept it (identity hash and schema of
 * RadarPoiDatabase_Impl), the repository's row check must pass, and the bounding-box query that
 * getNearbyRadars starts with must find radars. (RadarPoiRepository itself is not in the build yet: it needs
 * the map part's DirectionsRoute and RadarUtils.)
 */
@RunWith(RobolectricTestRunner::class)
class RadarPoiRepositoryTest {

    @After
    fun closeDatabase() {
        RadarPoiDatabase.INSTANCE?.close()
        RadarPoiDatabase.INSTANCE = null
    }

    @Test
    fun shippedDatabaseIsAcceptedAndAnswersANearbyQuery() = runBlocking(Dispatchers.IO) {
        val database = synchronized(RadarPoiDatabase.LOCK) {
            RadarPoiDatabase.INSTANCE ?: Room.databaseBuilder(
                RuntimeEnvironment.getApplication(),
                RadarPoiDatabase::class.java,
                "radar_poi_database",
            ).createFromAsset("databases/radar_poi.db")
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .fallbackToDestructiveMigration(true)
                .build()
                .also { RadarPoiDatabase.INSTANCE = it }
        }
        val dao = database.radarDao()
        val count = dao.count()
        assertTrue("$count rows: the repository refuses fewer than 100,000", count >= 100_000)

        // Berlin, the centre of one of the asset's regions; the repository's 50 km box padded by 1.2
        val lat = 52.52
        val lon = 13.405
        val padLat = 50.0 / 111.0 * 1.2
        val padLon = 50.0 / (111.0 * Math.cos(Math.toRadians(lat))) * 1.2
        val candidates = dao.getRadarsInBoundingBox(lat - padLat, lat + padLat, lon - padLon, lon + padLon)
        assertTrue("no radar near Berlin", candidates.isNotEmpty())
        assertTrue(candidates.all { it.y in lat - padLat..lat + padLat && it.x in lon - padLon..lon + padLon })
        val metres = FloatArray(1)
        val nearest = candidates.minOf { radar ->
            Location.distanceBetween(lat, lon, radar.latitude, radar.longitude, metres)
            metres[0]
        }
        assertTrue("nearest radar at $nearest m", nearest < 1_000f)
        assertTrue(candidates.all { it.speed > 0 && it.type in 1..4 })
    }
}
