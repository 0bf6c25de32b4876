/*
 * Shows a map that follows the device location and draws radar points of interest on it as extra
 * markers. A bound RadarService sends location and radar-list callbacks. Each one goes through
 * updateRadarMarkers, which filters by distance in map mode or along the route in route mode, then
 * through renderRadarMarkers, which skips unchanged key sets, calls pushRadarMarkersToMap and
 * reports the nearest radar's distance text. Work that arrives before the map is ready or before
 * the radar repository has loaded is parked in pendingRadarList, pendingCameraUpdate or
 * pendingRefreshAfterDbReady, then replayed from runWhenMapReady or runWhenReady. Route radars are
 * cached by route geometry key, so the same route is not queried twice.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.maps

import android.content.ComponentName
import android.content.ServiceConnection
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.github.cyvirel.pirimap.PiriMapView
import com.github.cyvirel.pirimap.data.model.PiriMapChrome
import com.github.cyvirel.pirimap.data.model.PiriMapScreen
import com.github.cyvirel.pirimap.util.PiriMapLocationAccess
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity
import com.bridatro.maps.gpslocation.apps.data.repository.RadarPoiRepository
import com.bridatro.maps.gpslocation.apps.service.RadarService
import com.bridatro.maps.gpslocation.apps.ui.fragments.HomeFragment
import com.bridatro.maps.gpslocation.apps.utils.PrefUtils
import com.bridatro.maps.gpslocation.apps.utils.RadarUtils

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.maplibre.navigation.core.models.DirectionsRoute

/**
 * Acts as the RadarService listener, so the bound service calls onLocationUpdated and
 * onRadarsUpdated directly. These callbacks share mutable fields with the coroutines and map-ready
 * callbacks below.
 */
class HomeMapFragment : Fragment(), RadarService.ServiceListener {

    /**
     * Receives the formatted distance text or null. It is called at the end of every
     * renderRadarMarkers call, whether or not markers were drawn.
     */
    private var distanceListener: ((String?) -> Any?)? = null
    private var piriMapView: PiriMapView? = null
    private var loadingContainer: FrameLayout? = null
    private var lastRefreshTime: Long = 0L
    /**
     * Set to true only inside runWhenMapReady and reset in onDestroyView. Every marker push and
     * repository refresh checks it first. Volatile makes the write visible to other threads.
     */
    @Volatile private var isMapReady = false
    /**
     * Seed coordinates taken from the fragment arguments. When both are 0.0 there is no seed, and
     * getCurrentLocation returns null rather than a location at 0,0.
     */
    private var provokeLatitude: Double = 0.0
    private var provokeLongitude: Double = 0.0

    private var radarService: RadarService? = null
    /**
     * The raw radar list held back while the map is not ready or no location is known. It is
     * consumed once, in runWhenMapReady.
     */
    @Volatile private var pendingRadarList: List<RadarPoiEntity>? = null
    /**
     * Records that a repository refresh was refused because the database or the map was not ready.
     * The runWhenReady callback in onViewCreated replays it.
     */
    @Volatile private var pendingRefreshAfterDbReady: Boolean = false
    /**
     * Forces the next renderRadarMarkers call to push markers even when the key set matches
     * renderedPoiIds. It is cleared on each push.
     */
    private var makerDataInvalid = false
    /**
     * Time of the last location update that was not throttled. It is compared against
     * minimumUpdateInterval.
     */
    private var lastUpdateTime = 0L
    /**
     * The route picked in the embedded directions UI. A non-null value puts marker updates into
     * route mode, and coroutines compare it by identity to drop stale results.
     */
    private var currentDirectionsRoute: DirectionsRoute? = null
    /**
     * The RadarUtils.routeGeometry key of the route whose radars are held in cachedRouteRadars.
     */
    private var cachedRouteKey: String? = null
    /**
     * Only one full-route load runs at a time, because each new load cancels the previous job.
     */
    private var fullRouteLoadJob: Job? = null

    /**
     * A camera move requested before the map was ready or before a location was known. It is done
     * by applyPendingLocation, by runWhenMapReady or by the next location update.
     */
    @Volatile private var pendingCameraUpdate: Boolean = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Guards showMap so the fade-in runs once per view. It is reset in onDestroyView.
     */
    private val piriMapCardVisible = AtomicBoolean(false)
    /**
     * Zoom from the arguments, 12 by default. It is used for every camera update and written back
     * into HomeFragment.
     */
    private var customZoomLevel: Float = 12f
    /**
     * The radars last passed to renderRadarMarkers. pushRadarMarkersToMap turns exactly this list
     * into markers.
     */
    private val currentRadarList: MutableList<RadarPoiEntity> = mutableListOf()
    /**
     * The unfiltered radar list from the service's last onRadarsUpdated call.
     */
    private val radarListAll: MutableList<RadarPoiEntity> = mutableListOf()

    private val logTag: String = "HomeMapFragment"
    internal val radarLogTag: String = "HomeMapRadar"
    private val poiRepository = RadarPoiRepository.getInstance()

    /**
     * Keys of the radars currently drawn. A new key set equal to this one skips the push, and an
     * empty set means nothing is drawn.
     */
    private val renderedPoiIds = mutableSetOf<String>()

    /** [radarListAll] under the name the repository callback (SwitchFunction1 23) fills it by. */
    internal val allRadars: MutableList<RadarPoiEntity> get() = radarListAll

    /** Set by the repository callback: the markers are rebuilt on the next render, not skipped as unchanged. */
    internal var markersDirty: Boolean
        get() = renderedPoiIds.isEmpty()
        set(dirty) { if (dirty) renderedPoiIds.clear() }

    /** The repository callback's render: the radars near [location] as markers. */
    internal fun showRadars(location: Location, radars: List<RadarPoiEntity>) = updateRadarMarkers(location, radars)

    /**
     * A value of 3000 ms: location updates closer together than this are only stored, unless the
     * camera must move.
     */
    private val minimumUpdateInterval = 3000L

    /**
     * Radars along the cached route. While a route is set, these take precedence as the candidates
     * for the nearest-radar distance.
     */
    private val cachedRouteRadars = mutableListOf<RadarPoiEntity>()

    /**
     * Bind callback. It registers this fragment as the listener, starts location updates and seeds
     * the markers from a known location or from the repository.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Log.d(logTag, "onServiceConnected")
            val binder = service as RadarService.LocalBinder
            radarService = binder.service.also { svc ->
                svc.setListener(this@HomeMapFragment)
            }
            // If the fragment lost its activity during binding, the listener stays set but
            // location updates are not started.
            if (activity == null) return
            radarService?.startLocation()
            // A stored fix moves the camera now or marks the move as pending. Without one, the
            // argument seed, if there is one, drives a repository read.
            if (lastLocation != null) {
                applyPendingLocation()
            } else {
                getCurrentLocation()?.let { refreshRadarsFromRepository(it) }
            }
            // Asks the service to recompute its nearest radars for its own fix, if it already has
            // one.
            radarService?.currentLocation?.let { loc ->
                radarService?.updateNearestRadars(loc)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Log.d(logTag, "onServiceDisconnected")
            radarService = null
        }
    }

    companion object {
        /**
         * Lives in the companion object, so a new fragment instance starts from the previous
         * instance's fix. Volatile makes writes visible across threads.
         */
        @Volatile private var lastLocation: Location? = null

        /**
         * Moves the map camera to the location at the fragment's zoom. It then copies position and
         * zoom into HomeFragment's static fields and sets hasStoredLocation.
         */
        fun applyLocationToHome(fragment: HomeMapFragment, location: Location) {
            val zoom = fragment.customZoomLevel
            fragment.piriMapView?.onLocationUpdate(location, true, zoom)
            HomeFragment.storedLatitude = location.latitude
            HomeFragment.storedLongitude = location.longitude
            HomeFragment.storedZoomLevel = zoom
            HomeFragment.hasStoredLocation = true
        }
    }

    /**
     * Handles at most one full update per 3 s unless updateCamera is true. Throttled fixes still
     * replace lastLocation. Example: a fix arriving 1200 ms after the last handled one, with
     * updateCamera false, is stored and the method returns.
     */
    override fun onLocationUpdated(location: Location?, updateCamera: Boolean) {
        val loc = location ?: return
        Log.d(logTag, "Location update: ${loc.latitude}, ${loc.longitude}")
        val previousLocation = lastLocation
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastUpdateTime < minimumUpdateInterval && !updateCamera) {
            Log.d(radarLogTag, "updateCurrentLocation skipped (throttled) loc=${loc.latitude},${loc.longitude}")
            lastLocation = loc
            return
        }
        lastUpdateTime = currentTime
        Log.d(logTag, "Location update: ${loc.latitude}, ${loc.longitude}, updateCamera=$updateCamera, mapReady=$isMapReady")
        // The first fix, with no previous one, counts as significant; after that, only a move over
        // 50 m does. Throttled calls also overwrite lastLocation, so the 50 m is measured from the
        // latest fix, not from the last handled one.
        val significantMove = previousLocation?.let { loc.distanceTo(it) > 50f } ?: true
        lastLocation = loc
        
        if (isMapReady) {
            piriMapView?.let { map ->
                Log.d(logTag, "Applying device location to map")
                map.onLocationUpdate(loc, updateCamera, customZoomLevel)
            }
            
            // A camera move deferred earlier is done now that the map is ready, and the markers
            // are pushed with it.
            if (pendingCameraUpdate) {
                applyLocationToHome(this, loc)
                pushRadarMarkersToMap()
                pendingCameraUpdate = false
            }
        } else {
            Log.d(logTag, "Cannot apply location: map style not ready yet")
        }
        
        // Stored even when the map is not ready.
        HomeFragment.storedLatitude = loc.latitude
        HomeFragment.storedLongitude = loc.longitude
        HomeFragment.storedZoomLevel = customZoomLevel
        HomeFragment.hasStoredLocation = true
        
        // With any radar data, the markers are filtered again locally. Only a small move with an
        // empty list asks the repository.
        if (significantMove || radarListAll.isNotEmpty()) {
            Log.d(logTag, "Updating radar markers (location or radar data)")
            updateRadarMarkers(loc, radarListAll)
        } else {
            refreshRadarsFromRepository(loc)
        }
    }

    /**
     * Replaces radarListAll with the service list, treating null as empty. The list is then
     * rendered, or parked as pending when the map or a location is missing.
     */
    override fun onRadarsUpdated(list: List<RadarPoiEntity>?) {
        val itemList = list ?: emptyList()
        radarListAll.clear()
        radarListAll.addAll(itemList)
        
        Log.d(logTag, "Radar list update: ${itemList.size} items, mapReady=$isMapReady, currentLocation=$lastLocation")
        
        if (!isMapReady) {
            Log.d(radarLogTag, "onRadarListChange: map not ready → pending size=${itemList.size}")
            Log.d(logTag, "Map not ready, storing ${itemList.size} radars as pending")
            pendingRadarList = itemList
            return
        }
        
        pendingRadarList = null
        val loc = getCurrentLocation()
        
        if (loc == null) {
            Log.d(radarLogTag, "onRadarListChange: no location yet, pending ${itemList.size} radars")
            pendingRadarList = itemList
            return
        }
        
        Log.d(radarLogTag, "onRadarListChange: map ready loc=${loc.latitude},${loc.longitude} radarsAll=${radarListAll.size}")
        
        // In route mode with cached route radars, the new list is ignored, because route markers
        // come from the cache.
        val cacheExists = cachedRouteKey != null && cachedRouteRadars.isNotEmpty()
        val currentScreen = piriMapView?.getCurrentScreen()
        val isInRouteMode = currentDirectionsRoute != null || 
                          currentScreen is PiriMapScreen.Route || 
                          currentScreen is PiriMapScreen.Navigation
        
        if (isInRouteMode && cacheExists) {
            return
        }
        
        // A non-empty map-mode list forces a redraw even when its keys match what is already
        // drawn.
        if (!isInRouteMode && itemList.isNotEmpty()) {
            makerDataInvalid = true
        }
        updateRadarMarkers(loc, itemList)
    }

    /**
     * Distance reports from the service are not used here.
     */
    override fun onDistanceTravelled(meters: Int) {}

    /**
     * Stores radars as currentRadarList and pushes them unless the key set is unchanged, then
     * reports the distance to the nearest candidate. The distance part runs even when the render
     * block bails out early.
     */
    fun renderRadarMarkers(location: Location, radars: List<RadarPoiEntity>) {
        currentRadarList.clear()
        currentRadarList.addAll(radars)
        
        val pirimapViewLocal = piriMapView
        run render@{
            // Without a ready map, the whole radarListAll is parked rather than the filtered list,
            // so the replay filters it again.
            if (pirimapViewLocal == null || !isMapReady) {
                Log.d(radarLogTag, "renderRadarMarkers bail: mapNull=${pirimapViewLocal == null} styleReady=$isMapReady radarListAll=${radarListAll.size} newList=${radars.size}")
                Log.d(logTag, "Cannot render markers: map=${pirimapViewLocal != null}, styleReady=$isMapReady, storing ${radarListAll.size} radars as pending")
                pendingRadarList = radarListAll.toList()
                return@render
            }
            
            try {
                // An empty list clears the map through refreshOnMainThread, but only if markers
                // were drawn.
                if (radars.isEmpty()) {
                    Log.d(radarLogTag, "renderRadarMarkers: filtered list empty → clear if had keys=${renderedPoiIds.isNotEmpty()}")
                    Log.d(logTag, "Radar list is empty, clearing markers")
                    if (renderedPoiIds.isNotEmpty()) {
                        pirimapViewLocal.refreshOnMainThread()
                        renderedPoiIds.clear()
                    }
                    return@render
                }

                // Equal key sets with makerDataInvalid false mean nothing is pushed.
                val newPoiKeys = RadarUtils.toKeySet(radars)
                val hasChanged = makerDataInvalid || newPoiKeys != renderedPoiIds || radars.isEmpty()
                
                if (!hasChanged) {
                    Log.d(radarLogTag, "renderRadarMarkers skip unchanged keysLast=${renderedPoiIds.size} keysNew=${newPoiKeys.size}")
                    Log.d(logTag, "Radar list unchanged, skipping marker update")
                    return@render
                }

                // Records the drawn key set and clears the force flag before pushing. The catch
                // below only logs exceptions.
                makerDataInvalid = false
                renderedPoiIds.clear()
                renderedPoiIds.addAll(newPoiKeys)
                
                Log.d(radarLogTag, "renderRadarMarkers → pushRadarMarkersToMap count=${radars.size}")
                Log.d(logTag, "Rendering ${radars.size} radar markers")
                pushRadarMarkersToMap()

            } catch (e: Exception) {
                Log.e(logTag, "Error rendering radar markers", e)
            }
        }

        // With no context, the listener receives null.
        if (context == null) {
            distanceListener?.invoke(null)
        } else {
            // While a route is set and its radars are cached, the nearest radar is taken from the
            // route radars; otherwise it comes from the rendered list.
            val candidates = if (currentDirectionsRoute != null && cachedRouteRadars.isNotEmpty()) {
                cachedRouteRadars
            } else {
                currentRadarList
            }
            // The search is limited to 50000 m. A null result gives null distance text.
            val nearest = RadarUtils.findNearestEntity(location, ArrayList(candidates), 50000.0f)
            val distanceMeters = if (nearest != null) {
                // Haversine distance in meters
                val dLon = Math.toRadians(location.longitude - nearest.x)
                // Here x is read as the radar's longitude and y as its latitude.
                val dLat = Math.toRadians(location.latitude - nearest.y)
                val haversine = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                        Math.cos(Math.toRadians(nearest.y)) * Math.cos(Math.toRadians(location.latitude)) *
                        Math.sin(dLon / 2) * Math.sin(dLon / 2)
                // The central angle times an Earth radius of 6371 km, times 1000 for meters.
                // Example: points 0.01° of latitude apart give about 1112 m.
                val distance = 6371 * (Math.atan2(Math.sqrt(haversine), Math.sqrt(1 - haversine)) * 2) * 1000
                // Units other than KM multiply by 1.0936133 to go from meters to yards, so 1112 m
                // is shown as about 1216.
                val shown = if (PrefUtils.getDistanceUnit(ContextShare.getCurrentContext()) == "KM") distance else distance * 1.0936133
                // toInt truncates the value to whole units before it becomes text.
                Math.sqrt(Math.pow(shown, 2.0) + 1).toInt().toString()
            } else {
                null
            }
            // The unit label follows the same preference: the meter string for KM, the yard string
            // otherwise.
            val unitStr = if (context != null && PrefUtils.getDistanceUnit(ContextShare.getCurrentContext()) == "KM") {
                context?.getString(R.string.meter)
            } else {
                context?.getString(R.string.yard)
            }
            
            // Joins the number and the unit with one space, using the default locale. If either is
            // null, the listener receives null.
            distanceListener?.invoke(
                if (distanceMeters != null && unitStr != null) {
                    String.format(Locale.getDefault(), "%s %s", distanceMeters, unitStr)
                } else {
                    null
                }
            )
        }
    }

    /**
     * Does nothing without location permission and GPS switched on. An unbound service is bound
     * and started, and onServiceConnected finishes the setup. An already bound service is
     * registered again and restarted, which undoes onPause.
     */
    private fun attachMapFragment() {
        val ctx = activity ?: return
        if (!PiriMapLocationAccess.hasLocationPermission() || !PiriMapLocationAccess.isGpsEnabled(ctx)) return
        if (radarService == null) {
            RadarService.bindAndStart(ctx, connection)
            return
        }
        radarService?.setListener(this)
        radarService?.startLocation()
        radarService?.currentLocation?.let { radarService?.updateNearestRadars(it) }
    }

    /** Receives the nearest radar's distance text, or null when none is within 50 km. */
    fun setDistanceListener(listener: ((String?) -> Any?)?) {
        distanceListener = listener
    }

    /**
     * Prefers the shared lastLocation. It falls back to the argument seed, which is built as a new
     * Location on each call.
     */
    private fun getCurrentLocation(): Location? {
        lastLocation?.let { return it }
        if (provokeLatitude == 0.0 && provokeLongitude == 0.0) return null
        return Location("home_map_seed").apply {
            latitude = provokeLatitude
            longitude = provokeLongitude
        }
    }

    /**
     * In map mode, clears the route cache and renders the radars near the location using the
     * RadarUtils filter. Route mode needs a DirectionsRoute; a Route or Navigation screen without
     * one renders nothing.
     */
    private fun updateRadarMarkers(location: Location, raw: List<RadarPoiEntity>) {
        Log.d(radarLogTag, "updateRadarMarkers input=${raw.size} at ${location.latitude},${location.longitude}")
        Log.d(logTag, "Updating radar markers with ${raw.size} items at location (${location.latitude}, ${location.longitude})")
        val routeModel: DirectionsRoute? = currentDirectionsRoute
        val pirimapScreen = piriMapView?.getCurrentScreen()

        val inRouteMode = routeModel != null
                || pirimapScreen is PiriMapScreen.Route
                || pirimapScreen is PiriMapScreen.Navigation

        if (!inRouteMode) {
            cachedRouteKey = null
            cachedRouteRadars.clear()
            val nearby = RadarUtils.filterEntitiesNearby(location, raw)
            val radius = 50_000.0f
            Log.d(radarLogTag, "updateRadarMarkers map mode: ${nearby.size} radars (radius ${radius}m)")
            renderRadarMarkers(location, nearby)
            return
        }

        // Reached when the screen is in route mode but no route has been set yet.
        val navRoute = routeModel ?: run {
            Log.d(radarLogTag, "updateRadarMarkers: route UI, waiting for DirectionsRoute")
            return
        }
        loadFullRouteRadarsAndRender(navRoute, location, raw)
    }

    /**
     * Renders from the cache when the route's geometry key matches. Otherwise it loads the radars
     * along the route in a coroutine tied to the view lifecycle.
     */
    private fun loadFullRouteRadarsAndRender(navRoute: DirectionsRoute, location: Location, raw: List<RadarPoiEntity>) {
        val routeId = RadarUtils.routeGeometry(navRoute)
        if (routeId == cachedRouteKey && cachedRouteRadars.isNotEmpty()) {
            Log.d(radarLogTag, "updateRadarMarkers full-route cache count=${cachedRouteRadars.size}")
            renderRadarMarkers(location, cachedRouteRadars)
            return
        }

        fullRouteLoadJob?.cancel()
        val rawSnapshot = raw.toList()
        fullRouteLoadJob = viewLifecycleOwner.lifecycleScope.launch {
            val alongRoute = withContext(Dispatchers.IO) {
                // While the repository is not ready, the in-memory list is filtered against the
                // route instead. With an empty snapshot, the repository is queried anyway.
                if (!poiRepository.isReady && rawSnapshot.isNotEmpty()) {
                    withContext(Dispatchers.Default) {
                        RadarUtils.filterEntitiesNearRoute(navRoute, rawSnapshot)
                    }
                } else {
                    poiRepository.getRadarsAlongRoute(navRoute)
                }
            }
            // Results are dropped if the view is gone or if another route object has replaced this
            // one.
            if (view == null) return@launch
            if (currentDirectionsRoute !== navRoute) return@launch

            // An empty result from a repository that is not ready is retried once it becomes
            // ready, through updateRadarMarkers with the radarListAll of that moment.
            if (alongRoute.isEmpty() && !poiRepository.isReady) {
                poiRepository.runWhenReady {
                    if (currentDirectionsRoute !== navRoute) return@runWhenReady
                    val loc = getCurrentLocation() ?: return@runWhenReady
                    updateRadarMarkers(loc, radarListAll)
                }
                return@launch
            }

            // Filling the cache and setting makerDataInvalid forces the draw even when the keys
            // match.
            cachedRouteKey = routeId
            cachedRouteRadars.clear()
            cachedRouteRadars.addAll(alongRoute)
            makerDataInvalid = true
            Log.d(
                radarLogTag,
                "updateRadarMarkers full-route DB count=${alongRoute.size} vertices=${RadarUtils.countRoutePoints(navRoute)}"
            )
            renderRadarMarkers(location, alongRoute)
        }
    }

    /**
     * Reads nearby radars from the repository and renders them. If the database or the map is not
     * ready, it sets pendingRefreshAfterDbReady and returns. With no location at all it returns
     * without setting the flag.
     */
    private fun refreshRadarsFromRepository(location: Location?) {
        val loc = location ?: getCurrentLocation() ?: return
        if (!poiRepository.isReady) {
            Log.d(radarLogTag, "refreshRadarsFromRepository: DB not ready")
            pendingRefreshAfterDbReady = true
            return
        }
        if (!isMapReady) {
            Log.d(radarLogTag, "refreshRadarsFromRepository: style not ready")
            pendingRefreshAfterDbReady = true
            return
        }
        pendingRefreshAfterDbReady = false
        Log.d(radarLogTag, "refreshRadarsFromRepository at ${loc.latitude},${loc.longitude}")
        poiRepository.getNearbyRadars(loc) { list ->
            if (view == null) return@getNearbyRadars
            // After rendering, the service recomputes its nearest radars for the same location.
            updateRadarMarkers(loc, list)
            radarService?.updateNearestRadars(loc)
        }
    }

    /**
     * compareAndSet lets only the first caller through. Pending handler callbacks are removed, the
     * map fades in over 150 ms, and the loading overlay fades out and is set to GONE.
     */
    private fun showMap(reason: String) {
        if (!piriMapCardVisible.compareAndSet(false, true)) return
        Log.d(logTag, "Showing map, reason: $reason")
        mainHandler.removeCallbacksAndMessages(null)
        piriMapView?.let { mapView ->
            if (mapView.visibility != View.VISIBLE) {
                mapView.visibility = View.VISIBLE
            }
            mapView.animate().alpha(1f).setDuration(150L).start()
        }
        loadingContainer?.let { loading ->
            if (loading.visibility == View.VISIBLE) {
                loading.animate().alpha(0f).setDuration(150L)
                    .withEndAction { loading.visibility = View.GONE }
                    .start()
            }
        }
    }

    /**
     * Reads the seed coordinates and zoom from the arguments. With has_stored_location set and no
     * shared fix yet, the seed becomes lastLocation, so onServiceConnected treats it as a real
     * fix.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            provokeLatitude = it.getDouble("latitude", 0.0)
            provokeLongitude = it.getDouble("longitude", 0.0)
            customZoomLevel = it.getFloat("zoom_level", 12f)
        }
        if (arguments?.getBoolean("has_stored_location") == true && lastLocation == null) {
            lastLocation = Location("cached_location").apply {
                latitude = provokeLatitude
                longitude = provokeLongitude
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_map_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        piriMapView = view.findViewById(R.id.static_piri_map_view)
        loadingContainer = view.findViewById(R.id.loading_container)

        // The map stays invisible behind the loading overlay until showMap runs.
        piriMapView?.visibility = View.INVISIBLE
        loadingContainer?.visibility = View.VISIBLE

        piriMapView?.let { mapView ->
            mapView.setRasterExtraMarkerIcon(R.drawable.radar_marker)
            mapView.setMapChrome(
                PiriMapChrome(
                    showZoomControls = false,
                    showTrackLocationButton = false,
                    showCompass = false,
                    showScaleBar = false,
                    showBackButton = false,
                ),
            )
            mapView.bindToFragment(
                fragment = this,
                savedInstanceState = savedInstanceState,
                legacyLetterboxLayout = mapView.followsWindowInsets,
            )
            // Routes picked in the embedded directions UI go to openRouteHost.
            mapView.setEmbeddedDirectionsRouteListener { route -> openRouteHost(route) }
            // Runs once the map is ready. isMapReady is set first, because updateRadarMarkers and
            // pushRadarMarkersToMap bail out without it. It then replays parked radars and any
            // deferred camera move, pushes markers, enables touch and shows the map.
            mapView.runWhenMapReady {
                Log.d(logTag, "Map style loaded, map is ready")
                isMapReady = true
                pendingRadarList?.let { rawPending ->
                    Log.d(logTag, "Applying pending radars after map ready: ${rawPending.size}")
                    pendingRadarList = null
                    val loc = getCurrentLocation()
                    if (loc != null) {
                        updateRadarMarkers(loc, rawPending)
                    } else {
                        Log.d(radarLogTag, "mapStyleReady: pending radar batch but no location")
                    }
                }

                if (pendingCameraUpdate) {
                    applyPendingLocation()
                }
                pushRadarMarkersToMap()
                
                mapView.isTouchable = true
                mapView.isClickable = true
                mapView.isFocusable = true
                
                Log.d(logTag, "Map interactions enabled")

                showMap("map ready")
            }
        }

        FirebaseUtils.logEvent(
            ContextShare.getCurrentContext(),
            "home_map_ready"
        )
        // Binds or re-attaches the service after the map has been configured.
        attachMapFragment()
        Log.d(radarLogTag, "waitForRadarDatabase ready=${poiRepository.isReady}")
        // Replays a refresh that was refused before the database was ready. If none was refused,
        // nothing happens.
        poiRepository.runWhenReady {
            Log.d(radarLogTag, "Radar DB ready (atGps/radars populated)")
            if (!pendingRefreshAfterDbReady) return@runWhenReady
            pendingRefreshAfterDbReady = false
            refreshRadarsFromRepository(getCurrentLocation())
        }
    }

    /**
     * Re-attaches the listener that onPause cleared. Radars are read again only when the map is
     * ready.
     */
    override fun onResume() {
        super.onResume()
        if (!isAdded || isDetached) return
        attachMapFragment()
        if (isMapReady) {
            refreshRadarsFromRepository(null)
        }
    }

    /**
     * Stops location updates and detaches the listener while paused. onResume restores both
     * through attachMapFragment.
     */
    override fun onPause() {
        super.onPause()
        radarService?.let {
            it.stopLocationUpdates()
            it.setListener(null)
        }
    }

    /**
     * Unbinds the service and clears the route cache, pending work, drawn keys, markers and the
     * show-once flag before dropping the view references, so a recreated view goes through the
     * ready flow again. The shared lastLocation is kept.
     */
    override fun onDestroyView() {
        radarService?.setListener(null)
        activity?.let { RadarService.unbindAndStop(it, connection) }
        radarService = null

        piriMapView?.setEmbeddedDirectionsRouteListener(null)

        currentDirectionsRoute = null
        cachedRouteKey = null
        cachedRouteRadars.clear()
        fullRouteLoadJob?.cancel()
        pendingRadarList = null
        pendingRefreshAfterDbReady = false
        pendingCameraUpdate = false
        renderedPoiIds.clear()
        radarListAll.clear()
        piriMapView?.refreshOnMainThread()
        lastUpdateTime = 0L
        mainHandler.removeCallbacksAndMessages(null)
        piriMapCardVisible.set(false)
        isMapReady = false
        piriMapView = null
        loadingContainer = null
        super.onDestroyView()
    }

    /** Binds the radar service, or re-attaches this fragment as its listener with updates on. */
    fun syncServiceBinding() = attachMapFragment()

    /**
     * After location access was just granted: the service binding is synced and, once the map is
     * ready, nearby radars are read again.
     */
    fun refreshMap() {
        lastRefreshTime = System.currentTimeMillis()
        attachMapFragment()
        if (isMapReady) refreshRadarsFromRepository(null)
    }

    /**
     * Moves the camera to lastLocation and pushes markers if a fix exists and the map is ready.
     * Otherwise it marks the move as pending for runWhenMapReady or the next location update.
     */
    fun applyPendingLocation() {
        val loc = lastLocation
        if (loc != null && isMapReady) {
            applyLocationToHome(this, loc)
            pushRadarMarkersToMap()
            pendingCameraUpdate = false
            return
        }
        pendingCameraUpdate = true
    }

    /**
     * Converts currentRadarList into map markers using the speed-unit preference and replaces the
     * map's extra markers with them. It bails out without a map or before the map is ready.
     */
    private fun pushRadarMarkersToMap() {
        val map = piriMapView ?: run {
            Log.d(radarLogTag, "pushRadarMarkersToMap bail mapNull=${piriMapView == null} styleReady=$isMapReady radarList=${currentRadarList.size}")
            Log.d(logTag, "Cannot push markers: map=${piriMapView != null}, styleReady=$isMapReady")
            return
        }
        if (!isMapReady) {
            Log.d(radarLogTag, "pushRadarMarkersToMap bail mapNull=${piriMapView == null} styleReady=$isMapReady radarList=${currentRadarList.size}")
            Log.d(logTag, "Cannot push markers: map=${piriMapView != null}, styleReady=$isMapReady")
            return
        }
        val speedUnit = PrefUtils.getSpeedUnit(ContextShare.getCurrentContext())
        val mapMarkers = RadarUtils.toMapMarkers(speedUnit, currentRadarList)
        val first = mapMarkers.firstOrNull()?.position
        val firstLat = first?.latitude
        val firstLng = first?.longitude
        Log.d(radarLogTag, "pushRadarMarkersToMap → setExtraMarkers count=${mapMarkers.size} first=$firstLat,$firstLng radarEntities=${currentRadarList.size}")
        Log.d(logTag, "Pushing ${mapMarkers.size} radar markers to map")
        map.setExtraMarkers(mapMarkers)
        Log.d(radarLogTag, "pushRadarMarkersToMap setExtraMarkers returned")
        Log.d(logTag, "Successfully pushed radar markers to map")
    }

    /**
     * Enters route mode by setting currentDirectionsRoute. It reuses fresh cached route radars, or
     * else shows a quick in-memory route filter first and then runs the regular route update. An
     * empty geometry key never counts as a cache hit.
     */
    private fun openRouteHost(route: DirectionsRoute?) {
        Log.d(logTag, "openRouteHost: action = $route")
        val nav = route ?: return
        if (view == null) return

        currentDirectionsRoute = nav

        val loc = getCurrentLocation() ?: return
        val geomKey = RadarUtils.routeGeometry(nav)
        val cacheFresh = geomKey.isNotEmpty()
                && geomKey == cachedRouteKey
                && cachedRouteRadars.isNotEmpty()

        if (cacheFresh) {
            val points = RadarUtils.countRoutePoints(nav)
            Log.d(radarLogTag, "openRouteHost pre-cache hit points=$points")
            makerDataInvalid = true
            // makerDataInvalid forces a redraw from the cache even when the drawn keys match.
            updateRadarMarkers(loc, radarListAll)
            return
        }

        // The fast pass filters the in-memory snapshot on the Default dispatcher and draws the
        // result if it is not empty.
        viewLifecycleOwner.lifecycleScope.launch {
            val radarSnapshot = radarListAll.toList()
            val nearby = withContext(Dispatchers.Default) {
                RadarUtils.filterEntitiesNearRoute(nav, radarSnapshot)
            }
            if (view == null) return@launch
            val loc = getCurrentLocation() ?: return@launch
            val points = RadarUtils.countRoutePoints(nav)
            Log.d(radarLogTag, "openRouteHost nearby (fast) points=$points nearby=${nearby.size}")
            if (nearby.isNotEmpty()) {
                makerDataInvalid = true
                renderRadarMarkers(loc, nearby)
            }
            // Called even when the fast result is empty. No cache key was set, so this starts the
            // repository-backed full-route load.
            updateRadarMarkers(loc, radarListAll)
        }
    }
}
