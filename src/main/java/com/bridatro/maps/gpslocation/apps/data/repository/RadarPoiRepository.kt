/*
 * Serves radar point-of-interest lookups from a prepackaged Room database. One shared repository
 * opens the database once on a background coroutine and checks its row count. It then marks itself
 * ready and hands callbacks queued through runWhenReady to the main thread. Nearby queries round
 * the position and reuse the last result while the user moves no more than 50 m; otherwise they
 * query a padded bounding box and filter by great-circle distance. Route queries build a buffered
 * box around the route's points, let RadarUtils keep radars near the polyline, and cache the
 * result by route geometry; lookups before ready return empty lists instead of waiting.
 */
package com.bridatro.maps.gpslocation.apps.data.repository

import android.app.Activity
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import androidx.room.RoomDatabase
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.data.database.RadarPoiDatabase
import com.bridatro.maps.gpslocation.apps.data.database.dao.RadarDao
import com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity
import com.bridatro.maps.gpslocation.apps.utils.RadarUtils
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.maplibre.navigation.core.models.DirectionsRoute

/**
 * Holds the open state, the DAO and the last nearby and route results; getInstance returns one
 * shared instance, so these caches are shared by all its callers.
 */
class RadarPoiRepository {
    private var radarDao: RadarDao? = null
    @Volatile private var ready = false
    val isReady: Boolean get() = ready
    /**
     * Checked and set under the instance lock so that at most one open coroutine is launched.
     */
    @Volatile private var openScheduled = false
    private val mutex = Mutex()
    /**
     * Actions are added and drained under a lock on this list, so none can be added after the
     * drain has already run.
     */
    private val pendingActions = CopyOnWriteArrayList<() -> Unit>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns at once if the database is ready or an open is already scheduled. Otherwise it
     * launches the open on Dispatchers.IO in the process lifecycle scope, so the work is not tied
     * to the given activity. Failures are only logged.
     */
    fun ensureDatabaseReady(activity: Activity) {
        if (ready) {
            Log.d(TAG, "ensureDatabaseReady: already ready")
            return
        }

        synchronized(this) {
            if (openScheduled) {
                Log.d(TAG, "ensureDatabaseReady: open already scheduled")
                return
            }
            openScheduled = true
        }

        Log.d(TAG, "ensureDatabaseReady: opening prepackaged radar DB")
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                // The mutex makes opens run one after another, and the ready check inside the open
                // skips repeated work.
                mutex.withLock { openPrepackagedDatabaseIfNeeded() }
            }.onFailure { throwable ->
                Log.e(TAG, "Failed to open radar POI database", throwable)
            }
        }
    }

    /**
     * Runs the action on the main thread, directly when the caller is already on it and posted
     * otherwise; before ready it is queued.
     */
    fun runWhenReady(action: () -> Unit) {
        if (ready) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action()
            } else {
                mainHandler.post(action)
            }
            return
        }
        // The ready check is repeated inside the lock: if ready became true after the first check,
        // add is skipped and the recursive call takes the ready branch, so the action still runs
        // exactly once.
        val queuedNow = synchronized(pendingActions) { !ready && pendingActions.add(action) }
        if (!queuedNow) runWhenReady(action)
    }

    /**
     * Reuses RadarPoiDatabase.INSTANCE or builds it from the bundled asset under
     * RadarPoiDatabase.LOCK, so two callers holding that lock cannot create separate instances.
     */
    private suspend fun openPrepackagedDatabaseIfNeeded() {
        if (ready) return

        val startedAtMs = System.currentTimeMillis()
        val database: RadarPoiDatabase? = synchronized(RadarPoiDatabase.LOCK) {
            val context = ContextShare.appContext
            RadarPoiDatabase.INSTANCE ?: Room.databaseBuilder(
                context,
                RadarPoiDatabase::class.java,
                "radar_poi_database",
            ).createFromAsset("databases/radar_poi.db")
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .fallbackToDestructiveMigration(true)
                .build()
                .also { RadarPoiDatabase.INSTANCE = it }
        }
        if (database == null) {
            Log.e(TAG, "openPrepackagedDatabaseIfNeeded: RadarPoiDatabase.get() returned null")
            return
        }

        val dao = database.radarDao()
        // With fewer than MIN_EXPECTED_RADAR_ROWS rows the DAO is not stored and ready stays
        // false, so every lookup keeps returning an empty list.
        val radarCount = dao.count()
        if (radarCount < MIN_EXPECTED_RADAR_ROWS) {
            Log.e(
                TAG,
                "Prepackaged radar DB invalid row count=$radarCount (expected >= $MIN_EXPECTED_RADAR_ROWS)"
            )
            return
        }

        // The DAO is assigned before the volatile ready write, so any thread that sees ready as
        // true also sees the DAO.
        radarDao = dao
        if (!ready) {
            ready = true
            Log.d(TAG, "Radar database ready for queries")
            val queued = synchronized(pendingActions) {
                pendingActions.toList().also { pendingActions.clear() }
            }
            // This runs in an IO coroutine, so in practice each queued action is posted to the
            // main handler in the order it was queued.
            queued.forEach { action ->
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    action()
                } else {
                    mainHandler.post(action)
                }
            }
        }
        Log.d(TAG, "Prepackaged radar DB ready count=$radarCount openMs=${System.currentTimeMillis() - startedAtMs}")
    }

    data class BoundingBox(
        val minLat: Double,
        val maxLat: Double,
        val minLon: Double,
        val maxLon: Double,
    )

    private fun roundCoordinate(value: Double): Double =
        String.format(Locale.US, "%.6f", value).toDouble()

    /**
     * Updated only when a search finds at least one radar, so an empty or failed search leaves the
     * previous cache in place.
     */
    private var lastLocation: Location? = null
    private var nearbyRadars = emptyList<RadarPoiEntity>()
    /**
     * Read and written only under the instance lock in getRadarsAlongRoute.
     */
    private var lastRouteKey: String? = null
    private var cachedAlongRoute = emptyList<RadarPoiEntity>()

    /**
     * The callback always runs on the main thread. Within 50 m of the last cached position it gets
     * the cached list without a query; otherwise a fresh search runs on IO.
     */
    fun getNearbyRadars(location: Location, onResult: (List<RadarPoiEntity>) -> Unit) {
        val roundedLoc = Location(location).apply {
            latitude = roundCoordinate(location.latitude)
            longitude = roundCoordinate(location.longitude)
        }

        lastLocation?.let {
            val distance = haversineDistanceMeters(
                it.latitude,
                it.longitude,
                roundedLoc.latitude,
                roundedLoc.longitude,
            )
            // The negated comparison also takes the cached branch when distance is NaN. For
            // example, a 30 m move returns the cache and a 60 m move searches again.
            if (!(distance > LOCATION_UPDATE_THRESHOLD_METERS)) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    onResult(nearbyRadars)
                } else {
                    mainHandler.post { onResult(nearbyRadars) }
                }
                return
            }
        }

        // Each call launches in a fresh scope that nothing cancels, so overlapping calls run
        // independently.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Before ready, the callback gets an empty list and nothing is cached, so the next
                // call searches again.
                val dao = if (ready) radarDao else null
                if (dao == null) {
                    withContext(Dispatchers.Main) {
                        onResult(emptyList())
                    }
                    return@launch
                }
                val lat = roundedLoc.latitude
                val lon = roundedLoc.longitude
                val radiusKm = NEARBY_SEARCH_RADIUS

                // Roughly 111 km per degree of latitude
                val radiusLat = radiusKm / 111.0
                // A degree of longitude shrinks with cos(latitude): at 60° the cosine is 0.5, so
                // 50 km spans about 0.90° of longitude but 0.45° of latitude.
                val radiusLon = radiusKm / (111.0 * cos(Math.toRadians(lat)))
                // The 1.2 factor widens 0.45° to 0.54°, so the box is larger than the circle it is
                // meant to cover before the exact filter trims the corners.
                val paddedLat = radiusLat * SEARCH_BOUNDING_BOX_PADDING_FACTOR
                val paddedLon = radiusLon * SEARCH_BOUNDING_BOX_PADDING_FACTOR

                val minLat = lat - paddedLat
                val maxLat = lat + paddedLat
                val minLon = lon - paddedLon
                val maxLon = lon + paddedLon

                val candidates = dao.getRadarsInBoundingBox(minLat, maxLat, minLon, maxLon)

                if (candidates.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        onResult(emptyList())
                    }
                    return@launch
                }

                // Keeps candidates within 1000 * 50 = 50,000 m by haversine distance, using
                // rounded radar coordinates.
                val radars = candidates.filter { radar ->
                    haversineDistanceMeters(
                        lat,
                        lon,
                        roundCoordinate(radar.latitude),
                        roundCoordinate(radar.longitude),
                    ) <= 1000 * radiusKm
                }

                if (radars.isNotEmpty()) {
                    // One array is reused: distanceBetween writes the metres into element 0, which
                    // is truncated to an Int and stored on each entity before the list is sorted
                    // nearest first.
                    val distanceResults = FloatArray(1)
                    radars.forEach { radar ->
                        Location.distanceBetween(
                            roundedLoc.latitude,
                            roundedLoc.longitude,
                            radar.latitude,
                            radar.longitude,
                            distanceResults,
                        )
                        radar.distance = distanceResults[0].toInt()
                    }
                    val sortedRadars = radars.sortedBy { it.distance }

                    lastLocation = roundedLoc
                    nearbyRadars = sortedRadars

                    Log.d(
                        TAG,
                        "Found ${sortedRadars.size} radars near ${roundedLoc.latitude},${roundedLoc.longitude} (from ${candidates.size} in bbox)",
                    )

                    withContext(Dispatchers.Main) {
                        onResult(sortedRadars)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onResult(emptyList())
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error getting nearby radars", e)
                withContext(Dispatchers.Main) {
                    onResult(emptyList())
                }
            }
        }
    }

    /**
     * Returns an empty list when the database is not ready or the route has fewer than two
     * vertices. A route with the same geometry returns the cached list without a query.
     */
    suspend fun getRadarsAlongRoute(route: DirectionsRoute): List<RadarPoiEntity> =
        withContext(Dispatchers.IO) {
            if (!ready) {
                Log.w(TAG, "getRadarsAlongRoute: DB not ready yet")
                return@withContext emptyList()
            }
            // The key joins the geometry string and the buffer, for example "<geometry>|b=180.0".
            val cacheKey = "${RadarUtils.routeGeometry(route)}|b=$ROUTE_BUFFER_METERS"
            synchronized(this@RadarPoiRepository) { cachedAlongRoute.takeIf { cacheKey == lastRouteKey } }
                ?.let { return@withContext it }

            val dao = radarDao ?: return@withContext emptyList()
            val stage0 = System.currentTimeMillis()

            val rawVertices = RadarUtils.countRoutePoints(route)
            if (rawVertices < 2) {
                Log.e(
                    TAG,
                    "getRadarsAlongRoute: invalid polyline vertexCount=$rawVertices " +
                        "geometryLen=${route.geometry.length}",
                )
                return@withContext emptyList()
            }

            // The next line reads RadarUtils.cachedRoutePoints, so this call has to come first.
            RadarUtils.cacheRoutePoints(route)
            val routePoints = RadarUtils.cachedRoutePoints
            val box =
                routePoints.takeIf { it.isNotEmpty() }?.let { points ->
                    val avgLat = points.sumOf { it.first } / points.size
                    // 270 m / 111,000 ≈ 0.00243° of latitude. The longitude buffer divides by the
                    // cosine of the average latitude, floored at 0.01 so it stays finite near the
                    // poles; at 60° it is about 0.00486°.
                    val latBuf = ROUTE_BOUNDING_BOX_BUFFER_METERS / 111_000.0
                    val lonCos = cos(Math.toRadians(avgLat)).coerceAtLeast(0.01)
                    val lonBuf = ROUTE_BOUNDING_BOX_BUFFER_METERS / (111_000.0 * lonCos)
                    // Starting at the extremes lets the first point set every bound.
                    var minLat = Double.MAX_VALUE
                    var maxLat = -Double.MAX_VALUE
                    var minLon = Double.MAX_VALUE
                    var maxLon = -Double.MAX_VALUE
                    for ((lat, lon) in points) {
                        minLat = minOf(minLat, lat - latBuf)
                        maxLat = maxOf(maxLat, lat + latBuf)
                        minLon = minOf(minLon, lon - lonBuf)
                        maxLon = maxOf(maxLon, lon + lonBuf)
                    }
                    RadarUtils.RouteGeoBoundingBox(minLat, maxLat, minLon, maxLon)
                }

            // The box is null only when the cached route points are empty.
            if (box == null) {
                Log.e(
                    TAG,
                    "getRadarsAlongRoute: boundingBoxForRoute null vertexCount=$rawVertices",
                )
                return@withContext emptyList()
            }

            val candidates = dao.getRadarsInBoundingBox(
                box.minLat,
                box.maxLat,
                box.minLon,
                box.maxLon,
            )
            val bboxMs = System.currentTimeMillis() - stage0

            if (candidates.isEmpty()) {
                Log.w(
                    TAG,
                    "getRadarsAlongRoute: no candidates in bbox " +
                        "box=(${box.minLat},${box.minLon})-(${box.maxLat},${box.maxLon}) ${bboxMs}ms",
                )
                return@withContext emptyList()
            }

            val filterStart = System.currentTimeMillis()
            // Called again so that densifiedRoutePoints, which is read next, is filled for this
            // route.
            RadarUtils.cacheRoutePoints(route)
            val vertexAfterDensify = RadarUtils.densifiedRoutePoints.size
            // The filtering is CPU work, so it runs on Dispatchers.Default.
            val alongRoute = withContext(Dispatchers.Default) {
                RadarUtils.filterEntitiesNearRoute(route, candidates)
            }
            val filterMs = System.currentTimeMillis() - filterStart

            // Only a non-empty result is cached here, so a route with no radars along it is
            // filtered again on every call.
            if (alongRoute.isNotEmpty() || candidates.isEmpty()) synchronized(this@RadarPoiRepository) {
                lastRouteKey = cacheKey
                cachedAlongRoute = alongRoute
            }

            Log.d(
                TAG,
                "getRadarsAlongRoute along=${alongRoute.size} bboxCandidates=${candidates.size} " +
                    "rawVertices=$rawVertices filterVertices=$vertexAfterDensify " +
                    "bboxQuery=${bboxMs}ms filter=${filterMs}ms " +
                    "total=${System.currentTimeMillis() - stage0}ms",
            )
            if (alongRoute.isEmpty() && candidates.isNotEmpty()) {
                Log.w(
                    TAG,
                    "getRadarsAlongRoute: ${candidates.size} bbox candidates but 0 within " +
                        "${ROUTE_BUFFER_METERS}m of polyline (vertices=$rawVertices)",
                )
            }
            alongRoute
        }

    /**
     * Haversine great-circle distance with an Earth radius of 6,371,000 m; a 1° change in latitude
     * gives about 111,195 m.
     */
    private fun haversineDistanceMeters(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double,
    ): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a =
            sin(dLat / 2).pow(2.0) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(dLon / 2).pow(2.0)
        return 2.0 * atan2(sqrt(a), sqrt(1 - a)) * 6_371_000.0
    }

    companion object {
        // Search radius around the user, in kilometres
        private const val NEARBY_SEARCH_RADIUS = 50.0
        /**
         * Movement between rounded positions that does not exceed this reuses the cached nearby
         * list.
         */
        private const val LOCATION_UPDATE_THRESHOLD_METERS = 50.0
        private const val SEARCH_BOUNDING_BOX_PADDING_FACTOR = 1.2
        /**
         * Here this value only appears in the route cache key and the log messages.
         */
        private const val ROUTE_BUFFER_METERS = 180.0
        /**
         * Wider than ROUTE_BUFFER_METERS, so radars near the edge of the corridor still reach
         * RadarUtils as candidates.
         */
        private const val ROUTE_BOUNDING_BOX_BUFFER_METERS = 270.0

        private const val TAG = "RadarPoiRepository"
        /**
         * Below this row count, the opened database is not used.
         */
        private const val MIN_EXPECTED_RADAR_ROWS = 100_000

        @Volatile private var sharedInstance: RadarPoiRepository? = null
        /**
         * Double-checked locking on the volatile field returns one instance for the whole process.
         */
        fun getInstance(): RadarPoiRepository {
            return sharedInstance ?: synchronized(this) {
                sharedInstance ?: RadarPoiRepository().also { sharedInstance = it }
            }
        }
    }
}
