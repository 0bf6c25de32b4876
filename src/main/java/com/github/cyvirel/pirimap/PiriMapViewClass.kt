package com.github.cyvirel.pirimap

// The class PiriMapView; PiriMapView.kt holds its file-level helpers (PiriMapViewKt).

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.github.cyvirel.pirimap.data.coordinator.RouteCoordinator
import com.github.cyvirel.pirimap.data.coordinator.RouteReorderTouchHelper
import com.github.cyvirel.pirimap.data.adapter.MultipleLocationAdapter
import com.github.cyvirel.pirimap.databinding.IncludeDestinationBinding
import com.github.cyvirel.pirimap.util.DestinationRouteInlineSearchUtil
import com.github.cyvirel.pirimap.util.InlineSearchAction
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.cyvirel.pirimap.data.model.MapLocation
import com.github.cyvirel.pirimap.data.model.PiriCursorStyle
import com.github.cyvirel.pirimap.data.model.PiriMapChrome
import com.github.cyvirel.pirimap.data.model.RouteCoordinatorState
import com.github.cyvirel.pirimap.data.model.RouteParams
import com.github.cyvirel.pirimap.data.model.VehicleType
import com.github.cyvirel.pirimap.data.model.toDirectionsRoute
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository
import com.github.cyvirel.pirimap.util.PiriMapPanelBindUtil
import com.github.cyvirel.pirimap.util.PiriMapRouteLinePhase
import com.github.cyvirel.pirimap.util.PiriMapRouteLineStyleUtil
import com.github.cyvirel.pirimap.util.RouteCardClickListener
import com.github.cyvirel.pirimap.util.buildRouteFeatures
import kotlinx.coroutines.flow.first
import com.github.cyvirel.pirimap.data.model.PiriMapMarker
import com.github.cyvirel.pirimap.data.model.PiriMapScreen
import com.github.cyvirel.pirimap.data.model.SearchItem
import com.github.cyvirel.pirimap.data.repository.MapRepository
import com.github.cyvirel.pirimap.databinding.ViewIdleBinding
import com.github.cyvirel.pirimap.dialog.PiriMapSettingsDialog
import com.github.cyvirel.pirimap.databinding.ViewMapBinding
import com.github.cyvirel.pirimap.databinding.ViewNavigationBinding
import com.github.cyvirel.pirimap.databinding.ViewPiriMapRootBinding
import com.github.cyvirel.pirimap.databinding.ViewRouteBinding
import com.github.cyvirel.pirimap.util.IdleDestinationSearchUtil
import com.github.cyvirel.pirimap.util.PiriMapAmbientNightModeMonitor
import com.github.cyvirel.pirimap.util.PiriMapChromeOverlayUtil
import com.github.cyvirel.pirimap.util.PiriMapMarkerIcons
import com.github.cyvirel.pirimap.util.PiriMapRouteLinePalette
import com.github.cyvirel.pirimap.util.PiriMapSystemInsetsUtil
import com.github.cyvirel.pirimap.util.PiriMapTiltUiUtil
import com.github.cyvirel.pirimap.util.PiriMapVectorStyleUtil
import com.github.cyvirel.pirimap.util.applyClickListener
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.maplibre.android.MapLibre
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import org.maplibre.android.module.http.HttpRequestUtil
import org.maplibre.android.style.layers.LayoutPropertyValue
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point
import org.maplibre.navigation.core.models.DirectionsRoute
import com.github.cyvirel.pirimap.data.model.PiriNavigationProgress
import com.github.cyvirel.pirimap.data.navigation.CameraMoveStartedListener
import com.github.cyvirel.pirimap.data.navigation.NavigationHudBinder
import com.github.cyvirel.pirimap.data.navigation.PiriNavigationMapBehavior
import com.github.cyvirel.pirimap.data.navigation.PiriNavigationMotionSmoother
import kotlinx.coroutines.Job

/**
 * The embedded map: a MapLibre map view under the PiriMap overlays (idle controls, map controls,
 * route and navigation panels, offline area selection). A host binds it to a fragment, sets its
 * chrome, and feeds it locations and markers; [RasterSession] runs the map while it is bound.
 */
class PiriMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Set by the piriCompactPanel attribute: the narrower panel sizes (offline area frame). */
    @JvmField
    val compactPanel: Boolean

    @JvmField
    val binding: ViewPiriMapRootBinding

    @JvmField
    val overlayBindings: RootOverlayBindings

    @JvmField
    var rasterSession: RasterSession? = null

    /** The chrome last set by the host; overlays are redrawn from it. */
    @JvmField
    var lastMapChrome: PiriMapChrome = PiriMapChrome(compassEnable = true)

    /** Whether the view pads its overlays for the system bars and styles their icons. */
    @JvmField
    var followsWindowInsets: Boolean = true

    /** Light system-bar icons (night style); applied when the view follows window insets. */
    @JvmField
    var lightIcons: Boolean = false

    /** Set when the system-bar style could not be applied yet (no window). */
    @JvmField
    var systemBarAppearancePending: Boolean = false

    @JvmField
    var overlayIdleVisible: Boolean = true

    @JvmField
    var overlayDestinationVisible: Boolean = false

    @JvmField
    var overlayOfflineMapVisible: Boolean = true

    /** Whether the user's location dot is drawn. */
    var overlayMyLocationDotsVisible: Boolean = true

    @JvmField
    var offlineAreaSelectionVisible: Boolean = false

    @JvmField
    var onOfflineAreaSelectionVisibilityChanged: ((Boolean) -> Unit)? = null

    /** A host's own handler for the idle Directions button; without one the button does nothing. */
    var onIdleDirectionsClick: (() -> Unit)? = null

    /** When false the map takes no touches (the host shows it before it is ready). */
    var isTouchable: Boolean = true

    var mapChrome: PiriMapChrome
        get() = lastMapChrome
        @JvmName("assignMapChrome")
        set(value) = setMapChrome(value)

    private var embeddedDirectionsRouteListener: ((DirectionsRoute?) -> Unit)? = null

    init {
        val styled = context.obtainStyledAttributes(attrs, R.styleable.PiriMapView, defStyleAttr, 0)
        compactPanel = try {
            styled.getBoolean(R.styleable.PiriMapView_piriCompactPanel, false)
        } finally {
            styled.recycle()
        }
        binding = ViewPiriMapRootBinding.inflate(LayoutInflater.from(context), this, true)
        overlayBindings = RootOverlayBindings(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(this, InsetsListener(this))
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> MapViewLayoutCallback(this).invoke(width, height) }
    }

    fun setMapChrome(chrome: PiriMapChrome) {
        lastMapChrome = chrome
        followsWindowInsets = chrome.windowInsetsEnable
        overlayOfflineMapVisible = chrome.offlineMapEnable
        rasterSession?.let {
            it.chrome = chrome
            it.syncChrome(this)
            it.refreshOverlays()
        }
        applyInsets()
    }

    fun ensureRasterSession(): RasterSession =
        rasterSession ?: RasterSession(this).also { rasterSession = it }

    fun getRasterSession(): RasterSession = ensureRasterSession()

    fun getMapLibreMap(): MapLibreMap? = rasterSession?.mapLibreMap

    /** The map; only once it is ready. */
    val map: MapLibreMap
        get() = getMapLibreMap() ?: error("PiriMapView: the map is not ready")

    fun getMapCameraPosition(): CameraPosition? = getMapLibreMap()?.cameraPosition

    internal fun getCurrentScreen(): PiriMapScreen = ensureRasterSession().screen

    /**
     * Starts the map for the fragment's view: MapLibre, the map view's lifecycle, the session, the
     * light-sensor night mode and the location feed. [legacyLetterboxLayout] keeps the overlays
     * padded for the system bars.
     */
    @JvmOverloads
    fun bindToFragment(
        fragment: Fragment,
        savedInstanceState: Bundle?,
        legacyLetterboxLayout: Boolean = followsWindowInsets,
    ) {
        followsWindowInsets = legacyLetterboxLayout
        MapLibre.getInstance(context)
        installHttpClient(context)
        val owner = fragment.viewLifecycleOwner
        val session = ensureRasterSession()
        session.chrome = lastMapChrome
        session.bind(owner, savedInstanceState)
        applyInsets()
    }

    /** Runs [action] once the map and its style are ready (at once if they are). */
    fun runWhenMapReady(action: () -> Unit) {
        val session = ensureRasterSession()
        if (session.styleLoaded && session.mapLibreMap != null) {
            action()
        } else {
            session.pendingMapCallbacks.add(Runnable { action() })
        }
    }

    /** Markers drawn with the extra-marker icon (radars, nearby places); replaces the earlier set. */
    fun setExtraMarkers(markers: List<PiriMapMarker>) {
        val task = PendingRouteTask(this, markers.toList())
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) task.run() else post(task)
    }

    /** Icon of the extra markers (a drawable resource). */
    fun setRasterExtraMarkerIcon(iconRes: Int) {
        val session = ensureRasterSession()
        session.extraMarkerIcon = iconRes
        session.mapLibreMap?.style?.let { session.addExtraMarkerIcon(it) }
    }

    /** Adds a pin with a title to the view's own markers. */
    fun addPiriMarker(position: LatLng, title: String?) {
        val session = ensureRasterSession()
        session.userMarkers.add(PiriMapMarker("piri_marker_${session.userMarkers.size}", position, title))
        session.updateUserMarkers()
    }

    /** Replaces the view's own markers. */
    fun setUserMarkers(markers: List<PiriMapMarker>) {
        val session = ensureRasterSession()
        session.userMarkers.clear()
        session.userMarkers.addAll(markers)
        session.updateUserMarkers()
    }

    /**
     * Moves the camera to [latLng] at [zoom] (animated or not). A move the user asked for keeps
     * the session from recentring on the location afterwards.
     */
    fun zoomTo(latLng: LatLng, zoom: Float, animate: Boolean, fromUserAction: Boolean) {
        val session = ensureRasterSession()
        val map = session.mapLibreMap
        if (map == null) {
            runWhenMapReady { zoomTo(latLng, zoom, animate, fromUserAction) }
            return
        }
        if (fromUserAction) session.cameraCentered = true
        val update = CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder().target(latLng).zoom(zoom.toDouble()).build(),
        )
        if (animate) map.animateCamera(update, CAMERA_ANIMATION_MS) else map.moveCamera(update)
    }

    fun animateCameraTo(latLng: LatLng, zoom: Float) = zoomTo(latLng, zoom, animate = true, fromUserAction = false)

    /** Animates to [target], at [maxZoom] when given (the current zoom otherwise). */
    fun zoomToTarget(target: LatLng, maxZoom: Float?) {
        val map = getMapLibreMap() ?: return
        val builder = CameraPosition.Builder().target(target)
        if (maxZoom != null) builder.zoom(maxZoom.toDouble())
        map.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()), CAMERA_ANIMATION_MS)
    }

    /** Shows the fix as the user's dot. */
    fun updateUserLocation(location: Location) {
        ensureRasterSession().updateLocationMarker(location)
    }

    /**
     * A location fix from the host: a real fix becomes the repository's last location; the dot
     * moves to it, and with [isFirst] the camera goes to it at [zoom].
     */
    fun onLocationUpdate(location: Location, isFirst: Boolean, zoom: Float) {
        val session = ensureRasterSession()
        // The fallback provider marks a camera-centre stand-in, not a fix (see PiriMapLocationAccess).
        if (location.provider != FALLBACK_PROVIDER) MapRepository.updateLastLocation(location)
        val latLng = LatLng(location.latitude, location.longitude)
        session.lastLatLng = latLng
        session.onLocationUpdate(location)
        if (isFirst) {
            session.cameraCentered = true
            zoomTo(latLng, zoom, animate = true, fromUserAction = false)
        }
    }

    /** Drops the extra markers and redraws, on the main thread. */
    fun refreshOnMainThread() {
        post {
            val session = rasterSession ?: return@post
            session.pendingExtraMarkers = null
            session.updateExtraMarkers(emptyList())
            session.refreshOverlays()
        }
    }

    fun setEmbeddedDirectionsRouteListener(listener: ((DirectionsRoute?) -> Unit)?) {
        embeddedDirectionsRouteListener = listener
        rasterSession?.embeddedRouteListener = listener
    }

    fun hideOfflineAreaSelection() {
        val changed = offlineAreaSelectionVisible
        offlineAreaSelectionVisible = false
        binding.offlineSelectOverlay.root.visibility = View.GONE
        if (changed) onOfflineAreaSelectionVisibilityChanged?.invoke(false)
        rasterSession?.refreshOverlays()
    }

    /** Pads the overlays for the system bars when the view follows window insets. */
    fun applyInsets() {
        val insets = if (followsWindowInsets) PiriMapSystemInsetsUtil.computeSystemInsets(this) else Insets.NONE
        binding.piriOverlayContainer.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        for (overlay in overlayRoots()) {
            overlay.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        }
    }

    /** Light or dark system-bar icons to match the map style; pending while there is no window. */
    fun applySystemBarAppearance() {
        val window = findActivity(this)?.window
        if (window == null) {
            systemBarAppearancePending = true
            return
        }
        systemBarAppearancePending = false
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = !lightIcons
        controller.isAppearanceLightNavigationBars = !lightIcons
    }

    fun requestOverlayLayout() {
        binding.piriOverlayContainer.requestLayout()
        for (overlay in overlayRoots()) overlay.requestLayout()
    }

    private fun overlayRoots(): List<View> = listOf(
        binding.overlayIdle.root, binding.overlayMap.root, binding.overlayRoute.root, binding.overlayNavigation.root,
    )

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !isTouchable || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean = !isTouchable || super.onTouchEvent(event)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ViewCompat.requestApplyInsets(this)
        post(DeferredMapTask(this, 2))
    }

    /** The overlay bindings under the root view, bound on first use. */
    class RootOverlayBindings(@JvmField val root: View) {
        val idleBinding: ViewIdleBinding by lazy { OverlayBindingProvider(this, 0).invoke() as ViewIdleBinding }
        val mapBinding: ViewMapBinding by lazy { OverlayBindingProvider(this, 1).invoke() as ViewMapBinding }
        private val route: ViewRouteBinding by lazy { OverlayBindingProvider(this, 2).invoke() as ViewRouteBinding }
        private val navigationOverlay: ViewNavigationBinding by lazy {
            OverlayBindingProvider(this, 3).invoke() as ViewNavigationBinding
        }
        val navigation: ViewNavigationBinding get() = navigationOverlay

        fun routeBinding(): ViewRouteBinding = route

        fun navigationBinding(): ViewNavigationBinding = navigationOverlay
    }

    /**
     * Runs the map of a bound view: map readiness and style loads, night mode, the location dot,
     * the markers, the overlay controls and the map view's lifecycle.
     */
    class RasterSession(@JvmField val view: PiriMapView) : DefaultLifecycleObserver {
        @JvmField val piriMapView: PiriMapView = view
        @JvmField val mapLibreView: MapView = view.binding.piriMapLibreView
        @JvmField val mapView: MapView = mapLibreView

        @JvmField var chrome: PiriMapChrome = view.lastMapChrome
        @JvmField var mapLibreMap: MapLibreMap? = null
        @JvmField var styleLoaded = false
        @JvmField var navigating = false
        @JvmField var chromeActive = false
        @JvmField var cameraCentered = false
        @JvmField var tilted3d = false
        @JvmField var locationMarkerAdded = false

        @JvmField var currentNightMode: Boolean = isSystemNight(view.context)
        @JvmField var pendingNightMode: Boolean? = null
        @JvmField var nightModeSwitching = false
        @JvmField var styleRequestCount = 0
        @JvmField var pendingStyleRunnable: Runnable? = null
        @JvmField var ambientNightMonitor: PiriMapAmbientNightModeMonitor? = null

        @JvmField val pendingMapCallbacks = ArrayList<Runnable>()
        @JvmField var pendingExtraMarkers: List<PiriMapMarker>? = null
        @JvmField val userMarkers = ArrayList<PiriMapMarker>()
        @JvmField var extraMarkerIcon: Int = 0
        private var extraMarkers: List<PiriMapMarker> = emptyList()

        @JvmField var lastLatLng: LatLng? = null
        @JvmField var lastLocation: Location? = null
        @JvmField var userDotPosition: LatLng? = null
        @JvmField var userDotBearing: Double = 0.0
        @JvmField var lastZoom: Double = Double.NaN

        @JvmField var embeddedRoute: DirectionsRoute? = null
        @JvmField var embeddedRouteAlternatives: List<DirectionsRoute> = emptyList()
        @JvmField var routeCoordinator: RouteCoordinator? = null
        /** The From/To/add-stop search of the destination panel shown. */
        @JvmField var destinationSearch: DestinationRouteInlineSearchUtil? = null
        private val inlineSearches = LinkedHashMap<IncludeDestinationBinding, DestinationRouteInlineSearchUtil>()
        @JvmField var multipleLocationAdapter: MultipleLocationAdapter? = null
        /** The route state and profile collectors of this session, on the activity's scope. */
        private val routeCollectorJobs = ArrayList<Job>()
        /** Bumped per drawn route; a draw for an older number is dropped. */
        @JvmField var routeRequestId = 0
        /** Bearing the navigation dot turns to. */
        @JvmField var targetBearing: Double = 0.0
        @JvmField var embeddedRouteListener: ((DirectionsRoute?) -> Unit)? = null

        @JvmField internal var screen: PiriMapScreen = PiriMapScreen.Idle

        /** The idle search bar (Recent and Saved tabs, place search, typed coordinates). */
        @JvmField internal var idleSearch: IdleDestinationSearchUtil? = null

        /** The open map settings dialog (cleared when it closes, RasterSessionAction 1). */
        @JvmField var settingsDialog: Dialog? = null
        /** How the user's position is drawn (PiriNavRepository's cursor style). */
        @JvmField var cursorStyle: PiriCursorStyle = PiriCursorStyle.DOT
        private var owner: LifecycleOwner? = null

        /** Starts the map view for [owner]'s lifecycle and asks for the map. */
        fun bind(owner: LifecycleOwner, savedInstanceState: Bundle?) {
            if (this.owner === owner) return
            this.owner?.lifecycle?.removeObserver(this)
            this.owner = owner
            mapLibreView.onCreate(savedInstanceState)
            mapLibreView.addOnDidFailLoadingMapListener(StyleFailureListener(this))
            owner.lifecycle.addObserver(this)
            val monitor = PiriMapAmbientNightModeMonitor(view.context, owner, { dark ->
                // Stored always; applied now only once the map and its style are ready.
                pendingNightMode = dark as Boolean
                if (mapLibreMap != null && styleLoaded) applyNightMode()
            }, currentNightMode)
            ambientNightMonitor?.release()
            ambientNightMonitor = monitor
            owner.lifecycle.addObserver(monitor)
            owner.lifecycleScope.launch { owner.resumedLocationBinding(this@RasterSession) }
            // The settings' cursor style reaches the dot while navigating.
            owner.lifecycleScope.launch { owner.startedNavProfileBinding(this@RasterSession) }
            startIdleSearch()
            // map ready: built-in UI off, gestures on, map listeners, then the day or night style
            mapLibreView.getMapAsync(MapReadyCallback(this))
        }

        /** Starts the idle search bar of the bound activity's map; searches rank near the camera centre. */
        fun startIdleSearch() {
            val activity = findFragmentActivity(view) ?: return
            val search = idleSearch ?: IdleDestinationSearchUtil(
                activity,
                view.overlayBindings.idleBinding,
                PiriNavRepository.getInstance(activity),
                { getCameraCenter() },
                { item -> onIdleDestinationPicked(activity, item) },
            ).also { idleSearch = it }
            search.start()
        }

        /**
         * A place picked in the idle search (a result, a Recent or Saved row, or typed "lat, lon"):
         * the panel closes and the pick goes into the search history. Route hand-off: the route
         * screen from the current location to the pick is RasterEventCallback's mode 1
         * (RasterEventCallback(this, activity, view)), which does these two steps too.
         */
        fun onIdleDestinationPicked(activity: FragmentActivity, item: SearchItem) {
            // closes the panel, records the pick and routes there from the current location
            RasterEventCallback(this, activity, view).invoke(item)
        }

        /** Sources, layers and images the session draws into, added to a freshly loaded style. */
        fun initStyleLayers(style: Style) {
            val context = view.context
            PiriMapMarkerIcons.addMarkerImages(context, style)
            addExtraMarkerIcon(style)
            for (id in listOf(SRC_ROUTE, SRC_ROUTE_ALT, SRC_EXTRA_MARKERS, SRC_USER_MARKERS, SRC_USER_DOT)) {
                if (style.getSource(id) == null) style.addSource(GeoJsonSource(id))
            }
            // the route's drive/walk lines, and the alternatives' right under them
            PiriMapRouteLineStyleUtil.ensureRouteLayers(style, SRC_ROUTE, LAYER_ROUTE_DRIVE, LAYER_ROUTE_WALK, PiriMapRouteLinePhase.Preview)
            PiriMapRouteLineStyleUtil.ensureRouteLayers(
                style, SRC_ROUTE_ALT, LAYER_ROUTE_ALT_DRIVE, LAYER_ROUTE_ALT_WALK, PiriMapRouteLinePhase.Alternate,
            )
            if (style.getLayer(LAYER_EXTRA_MARKERS) == null) {
                style.addLayer(SymbolLayer(LAYER_EXTRA_MARKERS, SRC_EXTRA_MARKERS).withProperties(*pinLayout(ICON_EXTRA)))
            }
            if (style.getLayer(LAYER_USER_MARKERS) == null) {
                style.addLayer(SymbolLayer(LAYER_USER_MARKERS, SRC_USER_MARKERS).withProperties(*pinLayout(ICON_PIN)))
            }
            if (style.getLayer(LAYER_USER_DOT) == null) {
                style.addLayer(SymbolLayer(LAYER_USER_DOT, SRC_USER_DOT))
            }
            updateUserDotStyle()
            setMarkers(style, SRC_EXTRA_MARKERS, extraMarkers)
            setMarkers(style, SRC_USER_MARKERS, userMarkers)
            restoreEmbeddedRoute()
        }

        private fun pinLayout(icon: String) = arrayOf(
            LayoutPropertyValue("icon-image", icon),
            LayoutPropertyValue("icon-anchor", "bottom"),
            LayoutPropertyValue("icon-allow-overlap", true),
            LayoutPropertyValue("icon-ignore-placement", true),
        )

        /** The host's extra-marker icon (the red pin when none is set). */
        fun addExtraMarkerIcon(style: Style) {
            val icon = if (extraMarkerIcon != 0) extraMarkerIcon else PiriMapMarkerIcons.markerRed
            PiriMapMarkerIcons.addMarkerImage(style, view.context, ICON_EXTRA, icon, 40f)
        }

        fun updateExtraMarkers(markers: List<PiriMapMarker>) {
            extraMarkers = markers.toList()
            mapLibreMap?.style?.let { setMarkers(it, SRC_EXTRA_MARKERS, extraMarkers) }
        }

        fun updateUserMarkers() {
            val style = mapLibreMap?.style ?: return
            if (styleLoaded) setMarkers(style, SRC_USER_MARKERS, userMarkers)
        }

        private fun setMarkers(style: Style, sourceId: String, markers: List<PiriMapMarker>) {
            val features = markers.map { marker ->
                Feature.fromGeometry(Point.fromLngLat(marker.position.longitude, marker.position.latitude)).apply {
                    addStringProperty("id", marker.markerId)
                    marker.title?.let { addStringProperty("title", it) }
                }
            }
            style.getSourceAs<GeoJsonSource>(sourceId)?.setGeoJson(FeatureCollection.fromFeatures(features))
        }

        /** Draws the planned route and its alternatives again after a style load. */
        fun restoreEmbeddedRoute() {
            val state = routeCoordinator?.state?.value as? RouteCoordinatorState.Route ?: return
            val activity = findActivity(view) ?: return
            activity.lifecycleScope.launch { restoreEmbeddedVisualsAfterStyleReload(state) }
        }

        // ---- route planning ----

        /** The route coordinator's stops; the directions panel edits them. */
        fun routeStops(): List<MapLocation> = routeCoordinator?.state?.value?.locations ?: emptyList()

        /**
         * The route coordinator of this map (created once): its states drive the panels and the
         * drawn route, and a changed navigation profile asks for the route again.
         */
        fun ensureEmbeddedRouteCoordinator(activity: FragmentActivity): RouteCoordinator {
            routeCoordinator?.let { return it }
            val coordinator = RouteCoordinator(activity.lifecycleScope, activity)
            routeCoordinator = coordinator
            bindRoutePanels(activity, coordinator)
            routeCollectorJobs += activity.lifecycleScope.launch { RouteStateCollector(activity, this@RasterSession, coordinator).collect() }
            routeCollectorJobs += activity.lifecycleScope.launch { ProfileCollector(activity, this@RasterSession, coordinator).collect() }
            return coordinator
        }

        /** Asks for the route through [stops] (fewer than two clear it). */
        fun requestEmbeddedRoute(stops: List<MapLocation>) {
            val activity = findActivity(view) ?: return
            ensureEmbeddedRouteCoordinator(activity).recalculateRoute(ArrayList(stops))
        }

        /** The route's start by default: my location when there is a fix, else the map's centre. */
        fun getCurrentMapLocation(activity: FragmentActivity): MapLocation =
            MapLocation.createFromLocation(activity, getCameraCenter(), MapRepository.lastLocation)

        /** The idle Directions button: the directions panel with the stops so far (none at first). */
        fun openDirections(activity: FragmentActivity) {
            screen = PiriMapScreen.Direction
            renderScreen()
            ensureEmbeddedRouteCoordinator(activity)
            updateDestinationUi(routeStops(), activity)
        }

        fun openRouteScreen() {
            screen = PiriMapScreen.Route()
            renderScreen()
        }

        fun renderScreen() {
            destinationSearch?.hideAllResults()
            inlineSearches[panelOfScreen()]?.let { destinationSearch = it }
            refreshOverlays()
        }

        /** Drops the stops and the drawn route; back to the idle screen. */
        fun clearRoute() {
            routeCoordinator?.recalculateRoute(ArrayList())
            clearEmbeddedRoute()
            mapLibreMap?.style?.getSourceAs<GeoJsonSource>(SRC_LONG_PRESS_PICK)?.setGeoJson(FeatureCollection.fromFeatures(emptyList()))
            screen = PiriMapScreen.Idle
            renderScreen()
        }

        /** Removes the drawn route and alternatives; the host hears that there is no route. */
        fun clearEmbeddedRoute() {
            routeRequestId++
            val hadRoute = embeddedRoute != null
            embeddedRoute = null
            embeddedRouteAlternatives = emptyList()
            MapRepository.destination = null
            mapLibreMap?.style?.let { style ->
                for (id in listOf(SRC_ROUTE, SRC_ROUTE_ALT)) {
                    style.getSourceAs<GeoJsonSource>(id)?.setGeoJson(FeatureCollection.fromFeatures(emptyList()))
                }
            }
            if (hadRoute) embeddedRouteListener?.invoke(null)
        }

        /**
         * The route answered for [params] (from the repository's cache, else asked again) as the
         * selected route and its alternatives: drawn, and handed to the host.
         */
        suspend fun drawEmbeddedRoute(params: RouteParams) {
            val requestId = ++routeRequestId
            val response = MapRepository.getCachedRoute(params)
                ?: (MapRepository.getOsrmRoute(view.context, params).updates.withoutLoading().first() as? MapRepository.Route.Success)?.response
                ?: return
            if (requestId != routeRequestId) return
            val route = response.trip.toDirectionsRoute()
            val alternatives = response.alternates.orEmpty().map { it.trip.toDirectionsRoute() }.take(2)
            embeddedRoute = route
            embeddedRouteAlternatives = alternatives
            MapRepository.destination = params.locations.lastOrNull()?.let { LatLng(it.lat, it.lon) }
            mapLibreMap?.style?.let { applyRouteToMap(it, params, route, alternatives, requestId) }
            embeddedRouteListener?.invoke(route)
        }

        /** Draws [route] (preview style) and [alternatives] unless a newer request superseded [requestId]. */
        fun applyRouteToMap(
            style: Style,
            params: RouteParams,
            route: DirectionsRoute,
            alternatives: List<DirectionsRoute>,
            requestId: Int,
        ) {
            if (requestId != routeRequestId) return
            PiriMapRouteLineStyleUtil.ensureRouteLayers(style, SRC_ROUTE, LAYER_ROUTE_DRIVE, LAYER_ROUTE_WALK, PiriMapRouteLinePhase.Preview)
            PiriMapRouteLineStyleUtil.applyRouteLineStyle(style, LAYER_ROUTE_DRIVE, LAYER_ROUTE_WALK, params.profile, PiriMapRouteLinePhase.Preview)
            val features = buildRouteFeatures(route, params.profile, params.locations, lastLatLng, -1)
            style.getSourceAs<GeoJsonSource>(SRC_ROUTE)?.setGeoJson(FeatureCollection.fromFeatures(features))
            drawRouteAlternatives(style, alternatives, params)
        }

        /** The alternatives, each feature tagged with its index in [embeddedRouteAlternatives]. */
        fun drawRouteAlternatives(style: Style, alternatives: List<DirectionsRoute>, params: RouteParams) {
            embeddedRouteAlternatives = alternatives
            PiriMapRouteLineStyleUtil.ensureRouteLayers(
                style, SRC_ROUTE_ALT, LAYER_ROUTE_ALT_DRIVE, LAYER_ROUTE_ALT_WALK, PiriMapRouteLinePhase.Alternate,
            )
            PiriMapRouteLineStyleUtil.applyRouteLineStyle(
                style, LAYER_ROUTE_ALT_DRIVE, LAYER_ROUTE_ALT_WALK, params.profile, PiriMapRouteLinePhase.Alternate,
            )
            val features = ArrayList<Feature>()
            alternatives.forEachIndexed { index, alternative ->
                features += buildRouteFeatures(alternative, params.profile, params.locations, lastLatLng, index)
            }
            style.getSourceAs<GeoJsonSource>(SRC_ROUTE_ALT)?.setGeoJson(FeatureCollection.fromFeatures(features))
        }

        /** The panels' controls: directions card (start, close), route card (vehicle modes). */
        private fun bindRoutePanels(activity: FragmentActivity, coordinator: RouteCoordinator) {
            val map = view.overlayBindings.mapBinding
            val route = view.overlayBindings.routeBinding()
            map.homeDirectionsStart.applyClickListener {
                val stops = routeStops()
                if (stops.size >= 2) {
                    requestEmbeddedRoute(stops)
                    openRouteScreen()
                }
            }
            map.directionClose.applyClickListener { clearRoute() }
            // the stops list (remove, click to replace, drag to reorder) and the From/To/add-stop search of each panel
            val adapter = MultipleLocationAdapter(RasterEventCallback(0, this, activity))
            multipleLocationAdapter = adapter
            for (panel in listOf(map.mapDestination, route.mapDestination)) {
                panel.multipleLocation.layoutManager = LinearLayoutManager(activity)
                panel.multipleLocation.adapter = adapter
                ItemTouchHelper(RouteReorderTouchHelper(adapter, RasterSessionCallback(this, 0))).attachToRecyclerView(panel.multipleLocation)
                val search = DestinationRouteInlineSearchUtil(
                    activity,
                    panel,
                    { routeStops() },
                    { getCameraCenter() },
                    { item, replaceId, slot -> RouteStopUpdater(this, 0).invoke(item, replaceId, slot) },
                    { replaceId, slot, anchor -> RouteStopPairUpdater(this, activity).invoke(replaceId, slot, anchor) },
                    { clearRoute() },
                    // the From list's "your location" row: my location into the slot being picked
                    { inlineSearches[panel]?.let { InlineSearchAction(it, 2).invoke() } },
                )
                inlineSearches[panel] = search
                search.attach()
            }
            destinationSearch = inlineSearches[panelOfScreen()]
            route.start.applyClickListener(EmbeddedNavigationClickListener(this, activity, 3))
            val repository = PiriNavRepository.getInstance(activity)
            val hasRoute = IndexedSupplier(route, 2)
            for ((chip, type) in listOf(
                route.routeModeAuto.root to VehicleType.AUTO,
                route.routeModeMotorcycle.root to VehicleType.MOTORCYCLE,
                route.routeModePedestrian.root to VehicleType.PEDESTRIAN,
            )) {
                chip.applyClickListener(RouteCardClickListener(hasRoute, chip, route, type, activity, repository))
            }
            PiriMapPanelBindUtil.Route.bindModes(route, repository.state.value.vehicleType)
        }

        /** The stops as the panels show them. */
        fun updateDestinationUi(stops: List<MapLocation>, activity: FragmentActivity) {
            multipleLocationAdapter?.let { adapter ->
                adapter.locations = stops
                adapter.pendingLocations = ArrayList(stops)
                adapter.notifyDataSetChanged()
            }
            for ((panel, search) in inlineSearches) {
                // two stops show as From and To; more as the reorderable list
                panel.destinationContainer.visibility = if (stops.size <= 2) View.VISIBLE else View.GONE
                panel.multipleLocation.visibility = if (stops.size > 2) View.VISIBLE else View.GONE
                search.suppressTextEvents = true
                if (!panel.fromLocation.hasFocus()) panel.fromLocation.setText(stops.getOrNull(0)?.getDisplayName(activity) ?: "")
                if (!panel.toLocation.hasFocus()) panel.toLocation.setText(stops.getOrNull(1)?.getDisplayName(activity) ?: "")
                search.suppressTextEvents = false
                search.updateClearDrawables()
                search.updateSwapVisibility()
                panel.swapLocation.applyClickListener(RouteStopClickListener(this, stops, 1))
            }
            val addStop = view.overlayBindings.mapBinding.directionAddStop
            addStop.isEnabled = stops.size in 1 until MAX_ROUTE_STOPS
            addStop.applyClickListener(RouteStopClickListener(this, stops, 0))
        }

        /** The destination panel of the screen shown (the route card's on the route screen). */
        private fun panelOfScreen(): IncludeDestinationBinding =
            if (screen is PiriMapScreen.Route) view.overlayBindings.routeBinding().mapDestination
            else view.overlayBindings.mapBinding.mapDestination

        /** The summary of the route state on the directions card and the route card. */
        fun updateRouteOverlay(state: RouteCoordinatorState, activity: FragmentActivity) {
            val map = view.overlayBindings.mapBinding
            val route = view.overlayBindings.routeBinding()
            val loading = state is RouteCoordinatorState.Loading
            route.routeInlineLoading.visibility = if (loading) View.VISIBLE else View.GONE
            route.routeSummaryShimmer.visibility = if (loading) View.VISIBLE else View.GONE
            route.routeTripSummaryRow.visibility = if (state is RouteCoordinatorState.Route) View.VISIBLE else View.GONE
            PiriMapPanelBindUtil.Direction.setDirectionsEnabled(map, state is RouteCoordinatorState.Route)
            val profile = PiriNavRepository.getInstance(activity).state.value
            PiriMapPanelBindUtil.Route.bindModes(route, profile.vehicleType)
            when (state) {
                is RouteCoordinatorState.Route -> {
                    val summary = state.summary
                    val length = summary.getDisplayLength(profile.useKm)
                    val time = summary.displayTime
                    val includes = listOfNotNull(
                        R.string.piri_map_route_inc_toll.takeIf { summary.hasToll == true },
                        R.string.piri_map_route_inc_highway.takeIf { summary.hasHighway == true },
                        R.string.piri_map_route_inc_ferry.takeIf { summary.hasFerry == true },
                        R.string.piri_map_route_inc_time_restricted.takeIf { summary.hasTimeRestrictions == true },
                    ).map { activity.getString(it) }
                    val includesText = includes.joinToString("\n").ifEmpty { activity.getString(R.string.piri_map_prefs_enabled_none) }
                    route.routeDistance.text = length
                    route.routeDuration.text = time
                    route.duration.text = time
                    route.routePreferences.text = includesText
                    route.destinationName.text = state.locations.lastOrNull()?.getDisplayName(activity)
                    map.directionDistance.text = length
                    map.directionDuration.text = time
                    map.directionRouteSummary.text = activity.getString(R.string.piri_map_direction_fastest_route)
                    map.directionOptions.text = includesText
                }
                is RouteCoordinatorState.Loading -> {
                    map.directionRouteSummary.text = activity.getString(R.string.piri_map_direction_calculating)
                }
                is RouteCoordinatorState.Error -> {
                    route.routePreferences.text = activity.getString(R.string.piri_map_route_error)
                    map.directionRouteSummary.text = activity.getString(R.string.piri_map_route_error)
                }
                is RouteCoordinatorState.Pending -> {
                    map.directionRouteSummary.text = ""
                }
            }
        }

        /** Moves the dot during navigation (RouteStopUpdater's other mode). */
        fun updateUserDotPosition(latLng: LatLng) {
            userDotPosition = latLng
            updateUserDotSource()
        }


        // ---- overlays ----

        /** Shows the overlays of the current screen, with the chrome's controls. */
        fun refreshOverlays() {
            val bindings = view.overlayBindings
            val idle = screen == PiriMapScreen.Idle && !view.offlineAreaSelectionVisible
            view.overlayIdleVisible = idle
            view.overlayDestinationVisible = screen == PiriMapScreen.Direction
            bindings.idleBinding.root.visibility = if (idle) View.VISIBLE else View.GONE
            // The idle search panel opens from the search bar; it starts closed.
            bindings.idleBinding.idlePanel.visibility = View.GONE
            bindings.idleBinding.idleDismissScrim.visibility = View.GONE
            bindings.mapBinding.root.visibility = if (view.overlayDestinationVisible) View.VISIBLE else View.GONE
            bindings.routeBinding().root.visibility = if (screen is PiriMapScreen.Route) View.VISIBLE else View.GONE
            bindings.navigationBinding().root.visibility =
                if (screen is PiriMapScreen.Navigation) View.VISIBLE else View.GONE
            if (!view.offlineAreaSelectionVisible) view.binding.offlineSelectOverlay.root.visibility = View.GONE
            view.binding.piriLongPressDirections.visibility = View.GONE
            syncChrome(view)
        }

        /** Applies the chrome flags to the idle and map controls. */
        fun syncChrome(view: PiriMapView) {
            val bindings = view.overlayBindings
            PiriMapChromeOverlayUtil.updateIdleChrome(bindings.idleBinding, chrome)
            PiriMapChromeOverlayUtil.updateZoomControls(bindings.mapBinding.mapZoom, chrome)
            PiriMapChromeOverlayUtil.updateMapChrome(bindings.mapBinding, chrome, view.overlayDestinationVisible)
            updateTiltButton()
        }

        fun updateTiltButton() {
            PiriMapTiltUiUtil.applyTiltState(view.overlayBindings.idleBinding.idleMap3d, tilted3d)
            PiriMapTiltUiUtil.applyTiltState(view.overlayBindings.mapBinding.mapZoom.compass, tilted3d)
        }

        /** Zoom, my-location and 3D buttons of the idle and map overlays. */
        fun bindOverlayListeners() {
            val idle = view.overlayBindings.idleBinding
            val zoom = view.overlayBindings.mapBinding.mapZoom
            val zoomIn = View.OnClickListener { zoomBy(CameraUpdateFactory.ZoomUpdate.ZOOM_IN) }
            val zoomOut = View.OnClickListener { zoomBy(CameraUpdateFactory.ZoomUpdate.ZOOM_OUT) }
            val myLocation = View.OnClickListener { centerOnMyLocation() }
            val tilt = View.OnClickListener { toggleTilt() }
            idle.idleZoomIn.applyClickListener(zoomIn)
            idle.idleZoomOut.applyClickListener(zoomOut)
            idle.idleMyLocation.applyClickListener(myLocation)
            idle.idleMap3d.applyClickListener(tilt)
            idle.idleDirections.applyClickListener {
                val onIdleDirectionsClick = view.onIdleDirectionsClick
                val activity = findActivity(view)
                // A host's own handler takes over; otherwise the directions panel opens here.
                if (onIdleDirectionsClick != null) onIdleDirectionsClick() else if (activity != null) openDirections(activity)
            }
            idle.idleSettings.applyClickListener { openSettings() }
            zoom.settings.applyClickListener { openSettings() }
            zoom.zoomIn.applyClickListener(zoomIn)
            zoom.zoomOut.applyClickListener(zoomOut)
            zoom.myLocation.applyClickListener(myLocation)
            zoom.compass.applyClickListener(tilt)
        }

        private fun zoomBy(type: Int) {
            mapLibreMap?.animateCamera(CameraUpdateFactory.ZoomUpdate(type), ZOOM_ANIMATION_MS)
        }

        /** Tilts to 60° (zooming to at least 15.5) or back to flat, keeping target and bearing. */
        private fun toggleTilt() {
            val map = mapLibreMap ?: return
            val position = map.cameraPosition
            val targetZoom = if (!tilted3d && position.zoom < 15.5) 15.5 else position.zoom
            map.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder().target(position.target).zoom(targetZoom).bearing(position.bearing)
                        .tilt(if (!tilted3d) 60.0 else 0.0).build(),
                ),
                TILT_ANIMATION_MS,
            )
            tilted3d = !tilted3d
            updateTiltButton()
        }

        /** My-location button: to the last fix at street zoom, or ask for one. */
        fun centerOnMyLocation() {
            val location = MapRepository.lastLocation ?: lastLocation
            val target = location?.let { LatLng(it.latitude, it.longitude) } ?: lastLatLng
            if (target == null) {
                MapRepository.start(view.context)
                return
            }
            moveToPoint(view, target, location)
        }

        /** Camera to [latLng] (at least street zoom); a fix also moves the dot. */
        fun moveToPoint(view: PiriMapView, latLng: LatLng, location: Location?) {
            val map = mapLibreMap ?: return
            val zoom = maxOf(map.cameraPosition.zoom, STREET_ZOOM)
            map.animateCamera(
                CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(latLng).zoom(zoom).build()),
                CAMERA_ANIMATION_MS,
            )
            if (location != null) updateLocationMarker(location)
        }

        /** The camera target as (latitude, longitude), or null before the map is ready. */
        @Suppress("UNCHECKED_CAST")
        fun getCameraCenter(): Pair<Double, Double>? = RasterSessionAction(this, 0).invoke() as Pair<Double, Double>?

        /** The offline area selector (the settings' "select area"). */
        fun showOfflineAreaSelection() {
            RasterSessionAction(this, 2).invoke()
        }

        /**
         * The map settings dialog: the navigation section with the destination chrome, the offline
         * section with the offline chrome; its "select area" opens the offline area selector.
         */
        fun openSettings() {
            if (settingsDialog?.isShowing == true) return
            val activity = findFragmentActivity(view) ?: return
            val dialog = PiriMapSettingsDialog(
                activity,
                PiriNavRepository.getInstance(activity),
                DismissCallback { RasterSessionAction(this, 1).invoke() },
                { showOfflineAreaSelection() },
                navigationEnabled = chrome.destinationEnable,
                offlineEnabled = view.overlayOfflineMapVisible,
                compact = view.compactPanel,
            )
            settingsDialog = dialog
            dialog.show()
        }

        fun needsLocationCentering(): Boolean = !cameraCentered && !navigating

        /** Once per session, the camera goes to the known location when the style is ready. */
        fun recenterOnLocation() {
            if (!needsLocationCentering()) return
            val target = lastLatLng ?: MapRepository.lastLocation?.let { LatLng(it.latitude, it.longitude) } ?: return
            val map = mapLibreMap ?: return
            cameraCentered = true
            map.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder().target(target).zoom(maxOf(map.cameraPosition.zoom, STREET_ZOOM)).build(),
                ),
            )
        }

        // ---- location dot ----

        /** A fix for the dot: position, and bearing from the fix (the last one when it has none). */
        fun onLocationUpdate(location: Location) {
            val previous = lastLocation
            lastLocation = location
            lastLatLng = LatLng(location.latitude, location.longitude)
            userDotPosition = lastLatLng
            userDotBearing = PiriMapMarkerIcons.pickBearing(previous, location, userDotBearing)
            updateUserDotSource()
        }

        /** Shows the fix as the dot, or clears the dot for null. */
        fun updateLocationMarker(location: Location?) {
            if (location == null) {
                userDotPosition = null
                updateUserDotSource()
            } else {
                onLocationUpdate(location)
            }
        }

        /** Bearing of the dot on screen: the fix's bearing less the camera's. */
        fun updateUserDotBearing() {
            val fix = lastLocation ?: return
            if (!fix.hasBearing()) return
            val cameraBearing = mapLibreMap?.cameraPosition?.bearing ?: 0.0
            userDotBearing = ((fix.bearing - cameraBearing) % 360.0 + 360.0) % 360.0
        }

        /** The dot's icon: the cursor style's marker (the current-location dot for DOT). */
        fun updateUserDotStyle() {
            val style = mapLibreMap?.style ?: return
            val layer = style.getLayerAs<SymbolLayer>(LAYER_USER_DOT) ?: return
            val icon = PiriMapMarkerIcons.cursorMarkerIcon(cursorStyle)
            val iconName = if (PiriMapMarkerIcons.isCurrentLocationMarker(icon)) {
                "piri_marker_current_location"
            } else {
                "piri_cursor_${cursorStyle.name.lowercase()}".also {
                    if (style.getImage(it) == null) PiriMapMarkerIcons.addMarkerImage(style, view.context, it, icon, 52f)
                }
            }
            PiriMapMarkerIcons.applyMarkerLayout(
                layer, view.context, icon, iconName, navigating, mapLibreMap?.cameraPosition?.zoom ?: 0.0,
            )
        }

        fun updateUserDotSource() {
            val style = mapLibreMap?.style ?: return
            val source = style.getSourceAs<GeoJsonSource>(SRC_USER_DOT) ?: return
            val position = userDotPosition
            if (position == null || !view.overlayMyLocationDotsVisible) {
                source.setGeoJson(FeatureCollection.fromFeatures(emptyList()))
                return
            }
            val dot = Feature.fromGeometry(Point.fromLngLat(position.longitude, position.latitude))
            dot.addNumberProperty("bearing", userDotBearing)
            source.setGeoJson(dot)
        }

        fun refreshUserDot() {
            updateUserDotStyle()
            updateUserDotSource()
        }

        fun disableLocationComponent() {
            val component = mapLibreMap?.locationComponent ?: return
            if (component.isLocationComponentActivated) component.isLocationComponentEnabled = false
        }

        // ---- navigation ----

        /** The job that follows [MapRepository.navigationState] for the navigation HUD. */
        @JvmField var navigationJob: Job? = null
        @JvmField var navigationStartMillis: Long? = null
        /** The HUD's progress listener on the navigation session. */
        @JvmField var navigationListener: NavigationHudUpdater? = null
        @JvmField var lastProgress: PiriNavigationProgress? = null
        /** A gesture while following stops the follow (the recenter button shows). */
        private val navigationGestureListener = CameraMoveStartedListener()

        /** The smoothed navigation position: stored, drawn as the dot, and the camera on it while following. */
        private val navigationMotionListener: (Double, Double, Double) -> Unit = { latitude, longitude, bearing ->
            PiriNavigationMapBehavior.lastLatitude = latitude
            PiriNavigationMapBehavior.lastLongitude = longitude
            PiriNavigationMapBehavior.lastBearing = bearing
            val map = mapLibreMap
            if (map != null && navigating && !PiriNavigationMapBehavior.userPanned) NavigationCameraUpdater(this, map, view).run()
            userDotPosition = LatLng(latitude, longitude)
            val cameraBearing = map?.cameraPosition?.bearing ?: 0.0
            userDotBearing = ((bearing - cameraBearing) % 360.0 + 360.0) % 360.0
            updateUserDotSource()
        }

        /** Ends a running navigation (the route card's close, before the route is cleared). */
        fun clearNavigation() {
            if (navigating || screen is PiriMapScreen.Navigation) stopNavigation(false)
        }

        /** The map controls after the camera's tilt changed. */
        fun refreshMapControls() = syncChrome(view)

        /** The map follows the navigation position (tilted, heading up) until the user pans it. */
        fun startNavigation(activity: FragmentActivity) {
            if (navigating) return
            navigating = true
            val map = mapLibreMap
            PiriNavigationMapBehavior.navigating = true
            PiriNavigationMapBehavior.userPanned = false
            PiriNavigationMapBehavior.map = map
            if (map != null) {
                map.addOnCameraMoveStartedListener(navigationGestureListener)
                map.addOnCameraMoveListener(PiriNavigationMapBehavior.cameraListener)
                PiriNavigationMapBehavior.pendingCameraUpdate = NavigationCameraUpdater(this, map, view)
            }
            PiriNavigationMotionSmoother.addListener(navigationMotionListener)
            PiriNavigationMapBehavior.notifyListeners()
            cursorStyle = PiriNavRepository.getInstance(view.context).state.value.cursorStyle
            refreshUserDot()
        }

        /**
         * Ends navigation (the exit button): the session stops, the HUD is dropped and the map goes
         * back to the route card when [showRoute], else to the idle map.
         */
        fun stopNavigation(showRoute: Boolean) {
            MapRepository.navigationRequests.value = MapRepository.NavigationRequest.Stop
            navigationJob?.cancel()
            navigationJob = null
            navigationListener?.let { MapRepository.navigationSession?.progressListeners?.remove(it) }
            navigationListener = null
            navigationStartMillis = null
            lastProgress = null
            navigating = false
            PiriNavigationMapBehavior.navigating = false
            PiriNavigationMapBehavior.userPanned = false
            PiriNavigationMapBehavior.pendingCameraUpdate = null
            PiriNavigationMapBehavior.notifyListeners()
            PiriNavigationMotionSmoother.listeners.remove(navigationMotionListener)
            mapLibreMap?.let { map ->
                map.removeOnCameraMoveStartedListener(navigationGestureListener)
                map.removeOnCameraMoveListener(PiriNavigationMapBehavior.cameraListener)
                map.moveCamera(CameraUpdateFactory.paddingTo(0.0, 0.0, 0.0, 0.0))
                map.moveCamera(CameraUpdateFactory.tiltTo(0.0))
            }
            NavigationHudBinder.lastLegIndex = -1
            NavigationHudBinder.lastStepIndex = -1
            NavigationHudBinder.lastUpdateMillis = 0
            screen = if (showRoute) PiriMapScreen.Route() else PiriMapScreen.Idle
            refreshOverlays()
            refreshUserDot()
        }

        // ---- night mode ----

        /**
         * Loads the day or night style when one was asked for and differs from the shown one; a
         * switch that does not finish in time is ended by [RasterSessionRunnable] (mode 1).
         */
        fun applyNightMode() {
            val map = mapLibreMap ?: return
            val target = pendingNightMode ?: return
            if (!styleLoaded || nightModeSwitching) return
            if (target == currentNightMode) {
                pendingNightMode = null
                return
            }
            nightModeSwitching = true
            val generation = ++styleRequestCount
            val camera = map.cameraPosition
            cancelPendingStyle()
            val timeout = RasterSessionRunnable(this, 1)
            pendingStyleRunnable = timeout
            view.postDelayed(timeout, STYLE_SWITCH_TIMEOUT_MS)
            map.setStyle(
                Style.Builder().fromJson(PiriMapVectorStyleUtil.loadVectorStyle(view.context, target)),
                Style.OnStyleLoaded { style -> onNightStyleLoaded(style, generation, target, map, camera) },
            )
        }

        /** A reloaded style: unless superseded, the session's layers, dot and markers are rebuilt on it. */
        private fun onNightStyleLoaded(style: Style, generation: Int, night: Boolean, map: MapLibreMap, camera: CameraPosition) {
            cancelPendingStyle()
            if (generation != styleRequestCount) {
                nightModeSwitching = false
                applyNightMode()
                return
            }
            currentNightMode = night
            pendingNightMode = null
            ambientNightMonitor?.nightMode = night
            if (view.lightIcons != night) {
                view.lightIcons = night
                if (view.followsWindowInsets) view.applySystemBarAppearance()
            }
            initStyleLayers(style)
            PiriMapVectorStyleUtil.configureBuildings3d(style)
            styleLoaded = true
            refreshOverlays()
            map.setPrefetchZoomDelta(2)
            refreshUserDot()
            pendingExtraMarkers?.let {
                pendingExtraMarkers = null
                updateExtraMarkers(it)
            }
            map.moveCamera(CameraUpdateFactory.newCameraPosition(camera))
            nightModeSwitching = false
            applyNightMode()
        }

        /** Re-shows the last navigation progress on the HUD (after a style reload). */
        fun onNavigationProgress(progress: PiriNavigationProgress) {
            navigationListener?.onProgress(progress)
        }

        /** The navigation HUD is padded for the system bars with the other overlays. */
        fun applyNavigationHudInsets() = view.applyInsets()

        fun cancelPendingStyle() {
            pendingStyleRunnable?.let { view.removeCallbacks(it) }
            pendingStyleRunnable = null
        }

        // ---- lifecycle ----

        override fun onStart(owner: LifecycleOwner) {
            mapLibreView.onStart()
        }

        override fun onResume(owner: LifecycleOwner) {
            MapRepository.activeCount++
            MapRepository.start(view.context)
            mapLibreView.onResume()
            if (view.followsWindowInsets) view.applySystemBarAppearance()
            // The last fix is replayed onto the dot (the fallback stand-in is not a fix).
            val fix = MapRepository.lastLocation?.takeIf { it.provider != FALLBACK_PROVIDER }
            if (!navigating && fix != null && view.overlayMyLocationDotsVisible) onLocationUpdate(fix)
        }

        override fun onPause(owner: LifecycleOwner) {
            mapLibreView.onPause()
            disableLocationComponent()
            MapRepository.activeCount = (MapRepository.activeCount - 1).coerceAtLeast(0)
            MapRepository.updateState()
            locationMarkerAdded = false
        }

        override fun onStop(owner: LifecycleOwner) {
            mapLibreView.onStop()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            unbindFromLifecycle()
        }

        /** Ends the session with its view's lifecycle: the map view is destroyed and the view forgets it. */
        fun unbindFromLifecycle() {
            owner?.lifecycle?.removeObserver(this)
            owner = null
            idleSearch?.stop()
            idleSearch = null
            ambientNightMonitor?.release()
            ambientNightMonitor = null
            cancelPendingStyle()
            pendingMapCallbacks.clear()
            routeCollectorJobs.forEach { it.cancel() }
            routeCollectorJobs.clear()
            settingsDialog?.dismiss()
            settingsDialog = null
            PiriNavigationMotionSmoother.listeners.remove(navigationMotionListener)
            mapLibreMap?.let { map ->
                map.removeOnCameraMoveStartedListener(navigationGestureListener)
                map.removeOnCameraMoveListener(PiriNavigationMapBehavior.cameraListener)
                if (PiriNavigationMapBehavior.map === map) {
                    PiriNavigationMapBehavior.map = null
                    PiriNavigationMapBehavior.pendingCameraUpdate = null
                }
            }
            mapLibreView.onDestroy()
            mapLibreMap = null
            styleLoaded = false
            if (view.rasterSession === this) view.rasterSession = null
        }

        private companion object {
            fun isSystemNight(context: Context): Boolean =
                (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
        }
    }

    companion object {
        const val SRC_ROUTE = "piri_raster_src_route"
        const val SRC_EXTRA_MARKERS = "piri_raster_src_extra_markers"
        const val SRC_USER_MARKERS = "piri_raster_src_markers"
        const val SRC_USER_DOT = "piri_raster_src_user_dot"
        const val SRC_ROUTE_ALT = "piri_raster_src_route_alt"
        const val LAYER_ROUTE_DRIVE = "piri_raster_layer_route_drive"
        const val LAYER_ROUTE_WALK = "piri_raster_layer_route_walk"
        const val LAYER_ROUTE_ALT_DRIVE = "piri_raster_layer_route_alt_drive"
        const val LAYER_ROUTE_ALT_WALK = "piri_raster_layer_route_alt_walk"
        const val SRC_LONG_PRESS_PICK = "piri_long_press_pick_source"
        /** A route has at most this many stops. */
        const val MAX_ROUTE_STOPS = 5
        const val LAYER_EXTRA_MARKERS = "piri_raster_layer_extra_markers"
        const val LAYER_USER_MARKERS = "piri_raster_layer_markers"
        const val LAYER_USER_DOT = "piri_raster_layer_user_dot"
        const val ICON_EXTRA = "piri_raster_extra_marker"
        const val ICON_PIN = "piri_marker_red"

        /** Provider of the camera-centre stand-in location (not a fix). */
        const val FALLBACK_PROVIDER = "piri_map_fallback"

        const val STREET_ZOOM = 15.0
        const val CAMERA_ANIMATION_MS = 650
        const val ZOOM_ANIMATION_MS = 300
        const val TILT_ANIMATION_MS = 650
        const val STYLE_SWITCH_TIMEOUT_MS = 4000L

        private var httpClientInstalled = false

        /** MapLibre's HTTP client, answering the offline style URL locally (OfflineStyleInterceptor). */
        private fun installHttpClient(context: Context) {
            if (httpClientInstalled) return
            httpClientInstalled = true
            val offlineStyle = runCatching { PiriMapVectorStyleUtil.loadVectorStyle(context, false) }.getOrDefault("{}")
            HttpRequestUtil.setOkHttpClient(
                OkHttpClient.Builder().addInterceptor(OfflineStyleInterceptor(offlineStyle)).build(),
            )
        }

        @JvmStatic
        fun refreshRasterOverlays(view: PiriMapView) {
            view.rasterSession?.refreshOverlays()
        }

        @JvmStatic
        fun applyDeferredInsets(view: PiriMapView) {
            view.applyInsets()
            view.requestOverlayLayout()
        }
    }
}
