/*
 * Handles a click by switching on mode: modes 0, 1 and 2 treat the target as a no-argument
 * callback, dismiss the idle search with handleBack and then run the callback. Any other mode
 * treats the target as an activity and moves the embedded map into turn-by-turn navigation. That
 * path reads the coordinator's Route state, checks that the route starts at the user's location
 * and that a fix exists, and hides the idle, route and map overlays. It then wires the navigation
 * overlay's controls and layout and prepares the shared navigation session and speech engine in
 * MapRepository. Finally it posts a start request, launches the route and replaces any earlier
 * collector job with one bound to the navigation overlay.
 */
package com.github.cyvirel.pirimap

import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.github.cyvirel.pirimap.data.model.PiriMapScreen
import com.github.cyvirel.pirimap.data.model.RouteCoordinatorState
import com.github.cyvirel.pirimap.data.navigation.NavigationBottomLayoutUtil
import com.github.cyvirel.pirimap.data.navigation.NavigationHudBinder
import com.github.cyvirel.pirimap.data.navigation.NavigationRecenterUi
import com.github.cyvirel.pirimap.data.navigation.PiriNavigationSession
import com.github.cyvirel.pirimap.data.repository.MapRepository
import com.github.cyvirel.pirimap.data.repository.TtsInitListener
import com.github.cyvirel.pirimap.util.applyClickListener
import kotlinx.coroutines.launch
import org.maplibre.android.location.engine.LocationEngineProxy
import org.maplibre.android.location.engine.MapLibreFusedLocationEngineImpl

/**
 * The target's type must match mode: a function for 0 to 2 and a FragmentActivity otherwise, or
 * the cast throws ClassCastException when the click happens.
 */
class EmbeddedNavigationClickListener(
    private val session: PiriMapView.RasterSession,
    private val target: Any,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val action = target as (() -> Unit)
                session.idleSearch?.handleBack()
                action()
            }
            1 -> {
                val action = target as (() -> Unit)
                session.idleSearch?.handleBack()
                action()
            }
            2 -> {
                val action = target as (() -> Unit)
                session.idleSearch?.handleBack()
                action()
            }
            else -> {
                val activity = target as FragmentActivity
                val coord = session.routeCoordinator
                // This is a safe cast, so the click does nothing when there is no coordinator or
                // its state is not a Route.
                val state = coord?.state?.value as? RouteCoordinatorState.Route
                if (state != null) {
                    val start = state.locations.firstOrNull()
                    var params = state.params
                    // Navigation starts only from the current location. The first stop must be
                    // flagged isMyLocation or carry the localized my-location name, and a route
                    // with no stops is refused too.
                    if (start == null || !start.isMyLocation && start.name != activity.getString(
                            R.string.piri_map_my_location
                        )
                    ) {
                        Toast.makeText(activity, R.string.piri_map_navigation_only_current_loc, Toast.LENGTH_SHORT).show()
                        return
                    }

                    val root = session.view
                    val from = MapRepository.lastLocation
                    // Without a fix the repository is initialized, the user is told a location is
                    // being searched, and the click ends. Navigation can start only on a later
                    // click once lastLocation is set.
                    if (from == null) {
                        MapRepository.initialize(activity.applicationContext)
                        Toast.makeText(activity, R.string.piri_map_searching_location, Toast.LENGTH_SHORT).show()
                        return
                    }

                    val locationId = params.id
                    // The navigation screen records the route id taken from params.
                    session.screen = PiriMapScreen.Navigation(locationId)
                    root.overlayBindings.idleBinding.root.visibility = View.GONE
                    root.overlayBindings.routeBinding().root.visibility = View.GONE
                    root.overlayBindings.mapBinding.root.visibility = View.GONE
                    root.overlayBindings.let { o ->
                        o.navigation.root.visibility = View.VISIBLE
                        // bringToFront raises the navigation overlay above its siblings so the
                        // hidden overlays cannot cover it.
                        o.navigation.root.bringToFront()
                    }
                    val binding = root.overlayBindings.navigation
                    binding.apply {
                        exit.applyClickListener(RasterSessionClickListener(session, 4))
                        // Clearing the animator and foreground removes the toggle's press
                        // animation and foreground drawable.
                        voice.stateListAnimator = null
                        voice.foreground = null
                        voice.isChecked = MapRepository.voiceGuidanceEnabled
                        voice.setOnCheckedChangeListener(TtsMuteCheckListener())
                        center.applyClickListener(RasterSessionClickListener(session, 5))
                        NavigationRecenterUi.installRecenterListener(this)
                        // The layout util holds one bound binding at a time, so it is reset and
                        // rebound before its shared layout listener is attached.
                        NavigationBottomLayoutUtil.reset()
                        NavigationBottomLayoutUtil.boundBinding = this
                        this.root.addOnLayoutChangeListener(NavigationBottomLayoutUtil.layoutListener)
                        // The bottom layout needs real dimensions. It is applied now if the root
                        // has a nonzero size or was laid out with no layout pending. Otherwise a
                        // one-shot listener applies it after the next layout pass.
                        if (this.root.width > 0 && this.root.height > 0) {
                            NavigationBottomLayoutUtil.applyBottomLayout(this)
                        } else if (this.root.isLaidOut && !this.root.isLayoutRequested) {
                            NavigationBottomLayoutUtil.applyBottomLayout(this)
                        } else {
                            val pending = this
                            this.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(v: View?, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                                    // Removing itself first keeps this listener one-shot, so later
                                    // layout passes go only through the shared layoutListener.
                                    v?.removeOnLayoutChangeListener(this)
                                    NavigationBottomLayoutUtil.applyBottomLayout(pending)
                                }
                            })
                        }
                        NavigationHudBinder.bindSummary(this, state.summary)
                    }
                    // A start that is only named "my location" is replaced by the current fix.
                    val here = MapRepository.lastLocation
                    if (here != null) {
                        var firstStop = params.locations.firstOrNull()
                        var isMyLoc = firstStop?.isMyLocation == true || firstStop?.name == activity.getString(R.string.piri_map_my_location)
                        // Only a start matched by name but not by flag is rewritten. Its
                        // coordinates become the fix, isMyLocation becomes true and its name
                        // becomes null, while later stops stay as they are. Example: a name-only
                        // start at 0,0 followed by B becomes the current fix followed by B.
                        if (isMyLoc && !(firstStop?.isMyLocation ?: false)) {
                            params = params.copy(locations = params.locations.mapIndexed { i, l -> if (i == 0) l.copy(lat = here.latitude, lon = here.longitude, isMyLocation = true, name = null) else l })
                        }
                    }
                    val appContext = activity.applicationContext
                    MapRepository.appContext = appContext
                    // The navigation session is created only when none exists. A location engine
                    // already stored in the repository is reused, and a new one is stored for
                    // later sessions.
                    if (appContext != null && MapRepository.navigationSession == null) {
                        val engine = MapRepository.locationEngine ?: LocationEngineProxy(
                            MapLibreFusedLocationEngineImpl(
                                appContext.applicationContext.applicationContext
                            )
                        ).also { MapRepository.locationEngine = it }
                        MapRepository.navigationSession = PiriNavigationSession(engine)
                    }
                    val ttsContext = MapRepository.appContext
                    if (ttsContext != null) {
                        // A new TextToSpeech replaces the stored one on each navigation start, and
                        // its init result goes to TtsInitListener.
                        MapRepository.textToSpeech =
                            TextToSpeech(ttsContext, TtsInitListener(), "com.google.android.tts")
                    }
                    MapRepository.navigationRequests.value = MapRepository.NavigationRequest.Start(params)

                    activity.lifecycleScope.launch { session.embeddedNavigationLaunch(params) }
                    // Cancelling the previous job first means only one collector updates the
                    // navigation binding at a time. Both coroutines run in the activity's
                    // lifecycleScope, so they end with that lifecycle.
                    session.navigationJob?.cancel()
                    session.navigationJob = activity.lifecycleScope.launch { EmbeddedNavigationCollector(session, binding, activity).collect() }
                    root.applyInsets()
                    return
                }
            }
        }
    }
}
