package com.github.cyvirel.pirimap.data.repository

import android.content.Context
import android.location.Location
import android.os.Looper
import android.util.Log
import com.github.cyvirel.pirimap.data.model.RouteParams
import com.github.cyvirel.pirimap.data.model.RouteResponse
import com.github.cyvirel.pirimap.data.model.Summary
import com.github.cyvirel.pirimap.util.PiriMapGsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit
import org.maplibre.android.location.engine.LocationEngine
import org.maplibre.android.location.engine.LocationEngineCallback
import org.maplibre.android.location.engine.LocationEngineProxy
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.location.engine.LocationEngineResult
import org.maplibre.android.location.engine.MapLibreFusedLocationEngineImpl
import android.speech.tts.TextToSpeech
import com.github.cyvirel.pirimap.NavigationRouteFlow
import com.github.cyvirel.pirimap.data.model.toDirectionsRoute
import com.github.cyvirel.pirimap.data.navigation.PiriNavigationSession
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Process-wide map state shared by every map view: the device's location. Fixes are tracked
 * while at least one map view is resumed ([activeCount]), through [locationEngine].
 */
object MapRepository {
    private const val TAG = "MapRepository"

    /** The newest real fix, kept across map views. */
    @JvmField
    var lastLocation: Location? = null

    private val locationState = MutableStateFlow<Location?>(null)

    /** Every real fix as it arrives; starts with null. */
    val locations: StateFlow<Location?> = locationState.asStateFlow()

    /**
     * The active destination (the end of the route being planned or driven), set by the route
     * side; while there is one, place searches rank near it instead of near the map centre.
     */
    @JvmField
    var destination: org.maplibre.android.geometry.LatLng? = null

    /** Application context, attached by the first map view that starts the repository. */
    @JvmField
    var appContext: Context? = null

    /** Location source; created over the device's LocationManager when tracking first starts. */
    @JvmField
    var locationEngine: LocationEngine? = null

    /** Number of resumed map views; tracking runs while it is above zero. */
    @JvmField
    var activeCount = 0

    private var tracking = false

    /** Number of map sessions started (PiriMapManager counts each resume as one). */
    @JvmField
    var sessionCount = 0

    private val trackingRequest = LocationEngineRequest.Builder(2000L)
        .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
        .setFastestInterval(1000L)
        .build()

    private val trackingCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            result.lastLocation?.let { updateLastLocation(it) }
        }

        // A failed request keeps the last fix; the next update replaces it.
        override fun onFailure(exception: Exception) {
            Log.w(TAG, "location update failed", exception)
        }
    }

    /** Stores a fix and hands it to [locations] collectors. */
    @JvmStatic
    fun updateLastLocation(location: Location) {
        lastLocation = location
        locationState.value = location
    }

    /** Keeps the application context; later calls keep the first one. */
    @JvmStatic
    fun attachContext(context: Context) {
        if (appContext == null) {
            appContext = context.applicationContext ?: context
        }
    }

    @JvmStatic
    fun initialize(context: Context) {
        attachContext(context)
    }

    // ---- turn-by-turn navigation ----

    /** What the map asks of navigation; the repository's own collector acts on each request. */
    sealed class NavigationRequest {
        object None : NavigationRequest()

        /** Navigate along the route for [params] (its first stop is the user's fix). */
        data class Start(val params: RouteParams) : NavigationRequest()

        object Stop : NavigationRequest()
    }

    sealed class NavigationState {
        object Idle : NavigationState()

        /** Navigating since [startMillis] along a route whose whole-route summary is [summary]. */
        data class Active(val startMillis: Long, val summary: Summary) : NavigationState()
    }

    /** Runs the navigation requests and reroutes on the main thread. */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JvmField
    val navigationRequests = MutableStateFlow<NavigationRequest>(NavigationRequest.None)

    private val navigationStateFlow = MutableStateFlow<NavigationState>(NavigationState.Idle)

    val navigationState: StateFlow<NavigationState> = navigationStateFlow.asStateFlow()

    /** The live session (snap, progress, off-route); created once by the first navigation start. */
    internal var navigationSession: PiriNavigationSession? = null

    /** Voice guidance engine, ready once [ttsReady] is set by its init listener. */
    @JvmField
    var textToSpeech: TextToSpeech? = null

    @JvmField
    var ttsReady = false

    /** The voice toggle of the navigation screen. */
    @JvmField
    var voiceGuidanceEnabled = true

    /** "leg-step" of the last spoken maneuver, so each maneuver is spoken once. */
    @JvmField
    var lastSpokenManeuverKey: String? = null

    init {
        scope.launch {
            navigationRequests.collect { request ->
                when (request) {
                    is NavigationRequest.Start -> {
                        lastSpokenManeuverKey = null
                        internalStartNavigationCoroutine(request.params, Ref.IntRef())
                    }
                    NavigationRequest.Stop -> stopNavigation()
                    NavigationRequest.None -> Unit
                }
            }
        }
    }

    /**
     * Fetches the route for [params] and runs the session along it. While navigation is already
     * active this is a reroute: the route is asked again from the current fix to the stops not yet
     * reached ([legIndex] holds the current leg).
     */
    internal suspend fun internalStartNavigationCoroutine(params: RouteParams, legIndex: Ref.IntRef) {
        val context = appContext ?: return
        val session = navigationSession ?: return
        val active = navigationStateFlow.value as? NavigationState.Active
        val request = if (active == null) params else {
            synchronized(routeCache) { routeCache.removeAll { it.routeId == params.id } }
            val passed = legIndex.element.coerceIn(0, (params.locations.size - 2).coerceAtLeast(0))
            val here = lastLocation
            val rest = params.locations.drop(passed + 1)
            val first = params.locations.first().let { stop ->
                if (here != null) stop.copy(lat = here.latitude, lon = here.longitude, isMyLocation = true, name = null) else stop
            }
            legIndex.element = 0
            params.copy(locations = listOf(first) + rest)
        }
        val result = NavigationRouteFlow(getOsrmRoute(context, request).updates).first()
        if (navigationRequests.value !is NavigationRequest.Start) return
        if (result !is Route.Success) {
            // The old route stays; the next off-route episode asks again.
            session.repository = NewRouteLocationHandler(AtomicBoolean(false), request, legIndex)
            return
        }
        session.route = result.response.trip.toDirectionsRoute()
        session.repository = NewRouteLocationHandler(AtomicBoolean(false), request, legIndex)
        if (session.progressListeners.none { it is NavigationSpeechListener }) {
            session.progressListeners.add(NavigationSpeechListener(legIndex))
        }
        session.start()
        navigationStateFlow.value = NavigationState.Active(active?.startMillis ?: System.currentTimeMillis(), result.result)
    }

    /** Ends navigation: no more fixes, speech or progress. */
    private fun stopNavigation() {
        navigationSession?.let { session ->
            session.stop()
            session.repository = null
            session.progressListeners.removeAll { it is NavigationSpeechListener }
        }
        textToSpeech?.stop()
        lastSpokenManeuverKey = null
        navigationStateFlow.value = NavigationState.Idle
    }

    /** Attaches the context and starts or stops tracking to match [activeCount]. */
    @JvmStatic
    fun start(context: Context) {
        attachContext(context)
        updateState()
    }

    /** Tracks while a map view is resumed; stops once none is. */
    @JvmStatic
    fun updateState() {
        val context = appContext
        if (activeCount > 0 && context != null) {
            if (tracking) return
            val engine = locationEngine ?: LocationEngineProxy(MapLibreFusedLocationEngineImpl(context))
                .also { locationEngine = it }
            try {
                engine.requestLocationUpdates(trackingRequest, trackingCallback, Looper.getMainLooper())
                engine.getLastLocation(trackingCallback)
                tracking = true
            } catch (e: SecurityException) {
                // No location permission yet: the next updateState tries again.
                Log.w(TAG, "no location permission", e)
            }
        } else if (tracking) {
            locationEngine?.removeLocationUpdates(trackingCallback)
            tracking = false
        }
    }

    /** A new session: tracking is brought in line with [activeCount] and the last fix asked for again. */
    @JvmStatic
    fun reload() {
        updateState()
        if (tracking) locationEngine?.getLastLocation(trackingCallback)
    }

    // ---- routing ----

    /** The router's base URL setting (a Valhalla-style server); the start command and tests set it. */
    const val ROUTER_BASE_URL_PROPERTY = "router.base_url"
    private const val DEFAULT_ROUTER_BASE_URL = "https://router.piri-map.local/"
    private const val ROUTE_TIMEOUT_MS = 15_000L
    private const val ROUTE_CACHE_SIZE = 8

    private val routerClient by lazy {
        OkHttpClient.Builder().callTimeout(ROUTE_TIMEOUT_MS, TimeUnit.MILLISECONDS).build()
    }

    /** State of one route request. */
    sealed class Route {
        object Loading : Route()

        data class Error(val message: String?) : Route()

        /** [result] is the main trip's summary; [response] holds the trip and its alternates. */
        data class Success(val result: Summary, val response: RouteResponse) : Route()
    }

    /** A route answered for the request whose params id is [routeId]. */
    data class CachedRoute(val routeId: String, val response: RouteResponse)

    /** The newest answered routes, newest last. */
    @JvmField
    val routeCache = ArrayList<CachedRoute>()

    /**
     * One route request: [updates] emits Loading, then Success or Error; [timeRemaining] is the
     * time (ms) left before the request gives up.
     */
    class RouteRequest(val updates: Flow<Route>, private val deadlineMillis: () -> Long) {
        val timeRemaining: Long
            get() = (deadlineMillis() - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    /** The route answered for [params] (same id), if it is still cached. */
    @JvmStatic
    fun getCachedRoute(params: RouteParams): RouteResponse? =
        synchronized(routeCache) { routeCache.lastOrNull { it.routeId == params.id }?.response }

    /**
     * Asks the router for the trip through [params]' stops (a stop flagged as my location uses the
     * last fix). A route already answered for the same params id is served from the cache.
     */
    @JvmStatic
    fun getOsrmRoute(context: Context, params: RouteParams): RouteRequest {
        attachContext(context)
        var deadline = System.currentTimeMillis() + ROUTE_TIMEOUT_MS
        val updates = flow {
            emit(Route.Loading)
            val cached = getCachedRoute(params)
            if (cached != null) {
                emit(Route.Success(cached.trip.summary, cached))
                return@flow
            }
            deadline = System.currentTimeMillis() + ROUTE_TIMEOUT_MS
            emit(withContext(Dispatchers.IO) { requestRoute(params) })
        }
        return RouteRequest(updates) { deadline }
    }

    private fun requestRoute(params: RouteParams): Route {
        val baseUrl = (System.getProperty(ROUTER_BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_ROUTER_BASE_URL)
            .trimEnd('/')
        val gson = PiriMapGsonUtil.gson
        val body = gson.toJson(params.getParams(lastLocation)).toRequestBody("application/json".toMediaType())
        return try {
            routerClient.newCall(Request.Builder().url("$baseUrl/route").post(body).build()).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (!response.isSuccessful) {
                    val message = runCatching {
                        gson.fromJson(text, com.google.gson.JsonObject::class.java)?.get("error")?.asString
                    }.getOrNull()
                    Route.Error(message ?: "HTTP ${response.code}")
                } else {
                    val parsed = gson.fromJson(text, RouteResponse::class.java)
                    if (parsed?.trip?.summary == null) {
                        Route.Error("no trip in the router's answer")
                    } else {
                        synchronized(routeCache) {
                            routeCache.add(CachedRoute(params.id, parsed))
                            while (routeCache.size > ROUTE_CACHE_SIZE) routeCache.removeAt(0)
                        }
                        Route.Success(parsed.trip.summary, parsed)
                    }
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "route request failed", e)
            Route.Error(e.message)
        }
    }
}
