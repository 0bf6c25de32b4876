/*
 * Runs a live radar trip on a map. A bound RadarService feeds locations, travelled distance and
 * nearby radars through the ServiceListener callbacks, which update the trip totals, the map
 * markers and the proximity warning. The map style, the repository and route changes can become
 * ready in any order. Radars and route loads that arrive before the style are parked in
 * pendingRadars and pendingRender and replayed in onMapStyleReady, and each route load checks
 * epoch so stale results are dropped. Finishing the trip writes a History entry through saveTrip
 * and moves to the history screen.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.maps

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.location.Location
import android.media.MediaPlayer
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity
import com.bridatro.maps.gpslocation.apps.data.model.History
import com.bridatro.maps.gpslocation.apps.data.repository.RadarPoiRepository
import com.bridatro.maps.gpslocation.apps.databinding.FragmentRadarMapsBinding
import com.bridatro.maps.gpslocation.apps.service.RadarService
import com.bridatro.maps.gpslocation.apps.ui.dialogs.FinishDialog
import com.bridatro.maps.gpslocation.apps.ui.dialogs.RadarProximityDialog
import com.bridatro.maps.gpslocation.apps.utils.PrefUtils
import com.bridatro.maps.gpslocation.apps.utils.RadarUtils
import com.bridatro.maps.gpslocation.apps.utils.RadarWarningAnimationListener
import com.bridatro.maps.gpslocation.apps.utils.RadarWarningController
import com.bridatro.maps.gpslocation.apps.utils.Utils
import com.github.cyvirel.pirimap.PiriMapView
import com.github.cyvirel.pirimap.data.model.PiriMapChrome
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.utilities.NavigationUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.maplibre.navigation.core.models.DirectionsRoute

/**
 * The live radar map of a trip (radarMapsFragment), opened by the radar screen's "Go" and the
 * history's "start new trip": the full map with the radars near the device (or along the route
 * when one is set), the proximity warning (dialog, fade animation, alarm sound) and the trip, saved
 * to the history when it ends.
 */
class RadarMapsFragment : Fragment(), RadarService.ServiceListener {

    private var _binding: FragmentRadarMapsBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView; this getter throws once _binding is null.
     * Callbacks that may arrive late use _binding directly instead.
     */
    val binding: FragmentRadarMapsBinding get() = _binding!!

    @JvmField var mapReady = false
    @JvmField var currentLocation: Location? = null
    val allRadars: MutableList<RadarPoiEntity> = mutableListOf()
    /**
     * Holds radars that arrived before the map style was ready. onMapStyleReady moves them into
     * allRadars, and showProximityWarning falls back to them while allRadars is empty.
     */
    @Volatile var pendingRadars: List<RadarPoiEntity>? = null
    var zoomLevel: Float = 15f
    var route: DirectionsRoute? = null
    var routeKey: String? = null
    val routeRadars: MutableList<RadarPoiEntity> = mutableListOf()
    /**
     * Bumped when the route geometry changes. A load started at epoch 3 is discarded if a new
     * route has raised the value to 4 by the time it finishes.
     */
    var epoch: Int = 0
    /**
     * The geometry key of the route whose radars are in routeRadars. A request with the same key
     * redraws the cached radars instead of loading them again.
     */
    var lastRouteRadarKey: String? = null
    /**
     * Set when the repository becomes ready before the map while a route exists, so the route
     * radars are requested once the style is ready.
     */
    var pendingRender = false
    var pendingRouteRadarSync = false
    var radarService: RadarService? = null
    val poiRepository: RadarPoiRepository = RadarPoiRepository.getInstance()
    var loadJob: Job? = null
    /**
     * The keys of the radars drawn now. drawMarkers skips redrawing when they match, and a route
     * change clears the set so the next draw always happens.
     */
    val renderedKeys: MutableSet<String> = mutableSetOf()

    private var warningController: RadarWarningController? = null
    private var proximityDialog: RadarProximityDialog? = null
    /**
     * The radar whose sound and animation have already started. For the same radar, later
     * locations only refresh the dialog text.
     */
    private var warnedRadarKey: String? = null
    private var bound = false

    // The trip: it starts with the screen and ends through the finish dialog.
    private val tripStartMillis = System.currentTimeMillis()
    private var tripDistanceMeters = 0
    private val tripSpeedSamples = mutableListOf<Int>()
    private var tripMaxSpeedKmh = 0

    /**
     * Any settings change stops the warning and clears warnedRadarKey, so the next location
     * restarts it with the new sound and fade settings.
     */
    private val settingsListener: (Context) -> Unit = { stopWarning() }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val svc = (service as RadarService.LocalBinder).service
            radarService = svc
            svc.setListener(this@RadarMapsFragment)
            // Location updates start only while the fragment is attached, since the connection may
            // complete after the screen is gone.
            if (activity != null) svc.startLocation()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            radarService = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRadarMapsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { FirebaseUtils.logEventWithoutParams(it, "radar_map_screen_seen") }
        val mapView = binding.piriMapView
        mapView.setRasterExtraMarkerIcon(R.drawable.radar_marker)
        mapView.setMapChrome(PiriMapChrome(destinationEnable = true, offlineMapEnable = false, settingMapEnable = false))
        mapView.bindToFragment(this, savedInstanceState)
        // The style callback can come after the view is destroyed; the _binding check keeps
        // onMapStyleReady off a released binding.
        mapView.runWhenMapReady { if (_binding != null) onMapStyleReady(mapView) }
        mapView.setEmbeddedDirectionsRouteListener { newRoute -> onRouteChanged(newRoute) }
        poiRepository.runWhenReady {
            // Same as LambdaDispatcher case 2.
            if (this.view != null) {
                // Whichever of the map and the repository becomes ready last triggers the
                // route-radar load. When the map is not ready yet, pendingRender records whether a
                // route will need it.
                if (mapReady) requestFullRouteRadars("dbReady") else pendingRender = hasActiveRoute()
            }
        }
        warningController = RadarWarningController(requireActivity())
        Utils.settingsChangedListeners.add(settingsListener)
        // The callback is tied to the view lifecycle, so it goes away with the view. Back never
        // leaves this screen directly; it asks to finish the trip first.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = askToFinishTrip()
        })
        activity?.let {
            RadarService.bindAndStart(it, connection)
            bound = true
        }
    }

    override fun onDestroyView() {
        // Teardown order matters. The warning is stopped while its controller still exists, then
        // the player is released and the route load cancelled. The service listener is cleared
        // before unbinding, so no location reaches a destroyed view.
        Utils.settingsChangedListeners.remove(settingsListener)
        stopWarning()
        warningController?.mediaPlayer?.release()
        warningController = null
        loadJob?.cancel()
        radarService?.setListener(null)
        if (bound) activity?.let { RadarService.unbindAndStop(it, connection) }
        bound = false
        radarService = null
        mapReady = false
        _binding?.piriMapView?.setEmbeddedDirectionsRouteListener(null)
        _binding = null
        super.onDestroyView()
    }

    /** The map's style is ready (v.kt case 16): camera to the fix, pending radars drawn, route radars asked for. */
    private fun onMapStyleReady(mapView: PiriMapView) {
        mapReady = true
        // The map gets the last location and zoomLevel; the second argument is true only when no
        // route is set.
        currentLocation?.let { mapView.onLocationUpdate(it, !hasActiveRoute(), zoomLevel) }
        pendingRadars?.takeIf { view != null }?.let { list ->
            pendingRadars = null
            allRadars.clear()
            allRadars.addAll(list)
            if (!hasActiveRoute()) syncRadarMarkersOnMap() else requestFullRouteRadars2("pendingRadarData")
        }
        if (route != null || pendingRender) {
            pendingRender = false
            requestFullRouteRadars2("styleReady")
        }
        // While no radars have arrived, the fragment registers itself with the service again so
        // radar updates reach it.
        if (allRadars.isEmpty()) radarService?.setListener(this)
    }

    /** A route was set or cleared on the map (pirimap ActionDispatcher case 11). */
    private fun onRouteChanged(newRoute: DirectionsRoute?) {
        val oldKey = route?.let { RadarUtils.routeGeometry(it) }
        route = newRoute
        val newKey = newRoute?.let { RadarUtils.routeGeometry(it) }
        // Keys are compared instead of route objects, so loaded route radars survive when the same
        // geometry is delivered again. Only a new geometry resets the caches and cancels the
        // running load.
        if (newKey != oldKey) {
            epoch++
            routeKey = null
            routeRadars.clear()
            lastRouteRadarKey = null
            loadJob?.cancel()
            renderedKeys.clear()
        }
        pendingRouteRadarSync = newRoute != null || hasActiveRoute()
        // Nothing is requested before the map is ready; onMapStyleReady sees the stored route and
        // makes the request then.
        if (view != null && mapReady) {
            requestFullRouteRadars2("routeListener")
            currentLocation?.let { showProximityWarning(it) }
        }
    }

    fun hasActiveRoute(): Boolean = route != null

    /** Draws the radars near the device as the map's markers (skipped when the same set is shown). */
    fun syncRadarMarkersOnMap() {
        val mapView = _binding?.piriMapView ?: return
        if (!mapReady) {
            // Takes a copy, so later edits to allRadars do not change what gets drawn once the
            // style is ready.
            pendingRadars = allRadars.toList()
            return
        }
        drawMarkers(mapView, allRadars)
    }

    private fun drawMarkers(mapView: PiriMapView, radars: List<RadarPoiEntity>) {
        val keys = RadarUtils.toKeySet(radars)
        // Set equality ignores order, so the same radars arriving in a new order are not redrawn.
        if (keys == renderedKeys) return
        renderedKeys.clear()
        renderedKeys.addAll(keys)
        mapView.setExtraMarkers(RadarUtils.toMapMarkers(PrefUtils.getSpeedUnit(context), radars))
    }

    fun requestFullRouteRadars(reason: String) = requestFullRouteRadars2(reason)

    /**
     * With a route, loads the radars along it (once per route geometry) and draws them; without
     * one, draws the radars near the device.
     */
    fun requestFullRouteRadars2(reason: String) {
        val navRoute = route
        if (navRoute == null) {
            syncRadarMarkersOnMap()
            return
        }
        val key = RadarUtils.routeGeometry(navRoute)
        Log.d("RadarMapsRadar", "requestFullRouteRadars reason=$reason epoch=$epoch")
        // This geometry is already loaded, so the cached routeRadars are redrawn; drawMarkers
        // skips the redraw if they are already shown.
        if (key == lastRouteRadarKey) {
            _binding?.piriMapView?.let { drawMarkers(it, routeRadars) }
            return
        }
        val requestEpoch = epoch
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            val alongRoute = withContext(Dispatchers.IO) { poiRepository.getRadarsAlongRoute(navRoute) }
            // The result is dropped if the view is gone, if the geometry changed meanwhile
            // (epoch), or if another route object was set, even one with the same geometry.
            if (view == null || requestEpoch != epoch || route !== navRoute) return@launch
            routeKey = key
            lastRouteRadarKey = key
            pendingRouteRadarSync = false
            routeRadars.clear()
            routeRadars.addAll(alongRoute)
            _binding?.piriMapView?.let { drawMarkers(it, routeRadars) }
        }
    }

    override fun onLocationUpdated(location: Location?, isMoving: Boolean) {
        val loc = location ?: return
        val first = currentLocation == null
        currentLocation = loc
        if (isMoving) {
            // Converts m/s to km/h and truncates, so 13.9 m/s becomes 50. Only moving samples are
            // kept, so stops do not lower the trip average.
            val speedKmh = (loc.speed * 3.6).toInt()
            tripSpeedSamples.add(speedKmh)
            if (speedKmh > tripMaxSpeedKmh) tripMaxSpeedKmh = speedKmh
        }
        // The second argument is true only for the first location, and only while no route is set.
        if (mapReady) _binding?.piriMapView?.onLocationUpdate(loc, first && !hasActiveRoute(), zoomLevel)
        showProximityWarning(loc)
    }

    override fun onDistanceTravelled(distance: Int) {
        tripDistanceMeters += distance
    }

    override fun onRadarsUpdated(radars: List<RadarPoiEntity>?) {
        val list = radars ?: return
        // Before the map is ready, or without a view, the list is parked for onMapStyleReady; a
        // newer list replaces an older one.
        if (!mapReady || view == null) {
            pendingRadars = list
        } else {
            allRadars.clear()
            allRadars.addAll(list)
            if (!hasActiveRoute()) syncRadarMarkersOnMap() else requestFullRouteRadars2("radarsUpdated")
        }
        currentLocation?.let { showProximityWarning(it) }
    }

    /**
     * Warns about the nearest radar within [WARNING_DISTANCE_METERS] (the route's radars while a
     * route is set): the proximity dialog with its distance and limit, the fade animation
     * (fade_warn_enabled) and the alarm at volume_level (voice_enabled). Without one, the warning
     * stops.
     */
    fun showProximityWarning(location: Location) {
        val act = activity ?: return
        if (RadarUtils.isActivityUnusable(act) || view == null) return
        // Prefers loaded route radars while a route is set, then radars near the device, then
        // parked ones. The list is copied because nearestRadarToWarn takes an ArrayList.
        val candidates = ArrayList(if (hasActiveRoute() && routeRadars.isNotEmpty()) routeRadars else allRadars.ifEmpty { pendingRadars ?: emptyList() })
        val nearest = nearestRadarToWarn(location, candidates)
        if (nearest == null) {
            stopWarning()
            return
        }
        val key = RadarUtils.entityKey(nearest)
        val meters = RadarUtils.distanceToEntity(location, nearest).toInt()
        // If the user dismissed the dialog for this radar, no new dialog opens for it. The dismiss
        // listener restores warnedRadarKey after its stopWarning call, so the warning returns only
        // for a different radar or after leaving every radar's range.
        if (proximityDialog == null && key == warnedRadarKey) return
        val dialog = proximityDialog ?: RadarProximityDialog(act).also {
            proximityDialog = it
            it.setOnDismissListener { val kept = warnedRadarKey; proximityDialog = null; stopWarning(); warnedRadarKey = kept }
            it.show()
        }
        // If show did not display the dialog, no text is set and no warning starts.
        if (!dialog.isShowing) return
        dialog.binding.tvTitle.setText(R.string.radar_nav_warning_title)
        // Converts metres to yards: 400 m shows as 437 yd.
        val distanceText = if (PrefUtils.getDistanceUnit(act) == "KM") "$meters m" else "${(meters * 1.09361).toInt()} yd"
        dialog.binding.tvDesc.text = "${getString(R.string.radar_limit)}: ${Utils.formatSpeed(act, nearest.speed.toString())} · $distanceText"
        if (key == warnedRadarKey) return
        warnedRadarKey = key
        startWarning(act, dialog)
    }

    private fun startWarning(context: Context, dialog: RadarProximityDialog) {
        val controller = warningController ?: return
        controller.isWarningVisible = true
        // The fade runs from full to 0.2 alpha in 500 ms and back. RadarWarningAnimationListener
        // repeats it while isRepeatEnabled is true.
        if (PrefUtils.isFadeWarnEnabled(context)) {
            val fade = AlphaAnimation(1f, 0.2f).apply {
                duration = 500
                repeatMode = Animation.REVERSE
            }
            controller.fadeOutAnimation = fade
            controller.warningView = dialog.binding.warningContent
            controller.isRepeatEnabled = true
            fade.setAnimationListener(RadarWarningAnimationListener(controller, fade))
            dialog.binding.warningContent.startAnimation(fade)
        }
        val voiceEnabled = context.getSharedPreferences("rds_settings", Context.MODE_PRIVATE)
            .getBoolean("voice_enabled", true)
        // The player is created once per controller and reused. isPlaying, cleared on completion,
        // stops a second start from overlapping the sound. The volume is the saved level divided
        // by 100, so 75 gives 0.75.
        if (voiceEnabled && !controller.isPlaying) {
            val player = controller.mediaPlayer ?: MediaPlayer.create(context, R.raw.radar_alarm)?.also {
                controller.mediaPlayer = it
            }
            player?.let {
                val volume = PrefUtils.getVolumeLevel(context) / 100f
                it.setVolume(volume, volume)
                it.setOnCompletionListener { controller.isPlaying = false }
                it.start()
                controller.isPlaying = true
            }
        }
    }

    private fun stopWarning() {
        // The key is cleared before the dialog is dismissed, so the dismiss listener restores a
        // null key. A warning ended here therefore does not suppress that radar the next time it
        // comes in range.
        warnedRadarKey = null
        warningController?.let { controller ->
            controller.isRepeatEnabled = false
            // Cancelling a running animation calls its end listener, which cancels it again:
            // the listener is detached first.
            controller.fadeOutAnimation?.setAnimationListener(null)
            controller.stopWarning()
            if (controller.isPlaying) {
                // The player is paused and rewound, not released, so startWarning can reuse it;
                // onDestroyView releases it.
                controller.mediaPlayer?.pause()
                controller.mediaPlayer?.seekTo(0)
                controller.isPlaying = false
            }
        }
        proximityDialog?.let { dialog ->
            proximityDialog = null
            if (dialog.isShowing) dialog.dismiss()
        }
    }

    /** Back asks whether the trip ends (FinishDialog); "yes" saves it to the history and opens the history. */
    private fun askToFinishTrip() {
        val act = activity ?: return
        val dialog = FinishDialog(act) { finish ->
            if (finish == true) finishTrip()
        }
        dialog.show()
        // The texts are set only when the dialog was actually displayed.
        if (dialog.isShowing) {
            dialog.binding.tvTitle.setText(R.string.dialog_finish_title)
            dialog.binding.tvDesc.setText(R.string.dialog_finish_desc)
        }
    }

    private fun finishTrip() {
        val ctx = context ?: return
        // The trip ends now, with totals gathered since this fragment was created.
        saveTrip(ctx, tripHistory(tripStartMillis, System.currentTimeMillis(), tripDistanceMeters, tripSpeedSamples, tripMaxSpeedKmh))
        stopWarning()
        val nav = findNavController()
        // Pops back to the history screen if it is in the back stack. Otherwise this screen is
        // dropped and the history is opened fresh.
        if (!nav.popBackStack(R.id.radarHistoryFragment, false)) {
            nav.popBackStack()
            NavigationUtils.navigateSafely(nav, R.id.radarHistoryFragment)
        }
    }

    companion object {
        /** A radar nearer than this raises the proximity warning. */
        const val WARNING_DISTANCE_METERS = 500f

        /** The history list's preferences and key (RadarHistoryFragment reads them). */
        private const val PREFS = "rds_settings"
        private const val HISTORY_KEY = "rds_history_list_key"

        /** The nearest of [radars] within [WARNING_DISTANCE_METERS] of [location], or null. */
        fun nearestRadarToWarn(location: Location, radars: ArrayList<RadarPoiEntity>): RadarPoiEntity? =
            RadarUtils.findNearestEntity(location, radars, WARNING_DISTANCE_METERS)

        /**
         * The history entry of a trip: date and start time, duration "HH:mm:ss", distance in whole
         * kilometres, the mean of the moving speed samples and the top speed, both in whole km/h.
         */
        fun tripHistory(startMillis: Long, endMillis: Long, distanceMeters: Int, speedSamplesKmh: List<Int>, maxSpeedKmh: Int): History {
            // A negative span counts as 0, and 3725 s formats as 01:02:05.
            val seconds = ((endMillis - startMillis).coerceAtLeast(0L) / 1000)
            val duration = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60)
            // Uses an integer mean, so samples 50 and 61 give 55, and no samples give 0. The
            // distance is truncated too: 2999 m is stored as "2".
            val average = if (speedSamplesKmh.isEmpty()) 0 else speedSamplesKmh.sum() / speedSamplesKmh.size
            return History(
                date = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(startMillis)),
                startTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(startMillis)),
                duration = duration,
                distance = (distanceMeters / 1000).toString(),
                averageSpeed = average.toString(),
                maxSpeed = maxSpeedKmh.toString(),
            )
        }

        /** Puts [history] first in the saved trip list. */
        fun saveTrip(context: Context, history: History) {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val gson = Gson()
            val type = object : TypeToken<MutableList<History>>() {}.type
            // A missing or empty string, or JSON that parses to null, starts a new list.
            val list: MutableList<History> = prefs.getString(HISTORY_KEY, "")
                ?.takeIf { it.isNotEmpty() }
                ?.let { gson.fromJson<MutableList<History>>(it, type) }
                ?: ArrayList()
            // Inserting at index 0 keeps the list newest first. There is no duplicate check, so
            // every finished trip adds an entry.
            list.add(0, history)
            prefs.edit().putString(HISTORY_KEY, gson.toJson(list)).apply()
        }
    }
}
