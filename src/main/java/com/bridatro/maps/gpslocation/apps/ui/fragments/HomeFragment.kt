/*
 * Hosts the home screen: a map card with a location-permission overlay, a grid of shortcut tiles
 * that navigate to other screens, and an exit button with a sliding label. onViewCreated plays
 * entrance animations once per process, wires every click, and posts attachMapFragment so the
 * child HomeMapFragment is added after the view is built. onResume re-checks location access and
 * either reveals the map or shows the blur overlay. The companion's stored coordinates seed a new
 * map fragment. The two infinite pulse animators and the pending label-hide task are cleared on
 * pause or view destruction so nothing outlives the view.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.navigation.fragment.findNavController
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.pirimap.util.PiriMapLocationAccess
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.github.cyvirel.utils.integration.CommonMenuClick
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.databinding.FragmentMainBinding
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.HomeMapFragment
import com.bridatro.maps.gpslocation.apps.utils.AnimationUtils

class HomeFragment : CommonFragment<FragmentMainBinding>(FragmentMainBinding::inflate) {

    /**
     * Set only by attachMapFragment; while null, onResume posts another attach attempt instead of
     * applying a location.
     */
    @JvmField var mapFragment: HomeMapFragment? = null
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * The same object as hideExitLabelRunnable, so handler.removeCallbacks(hideExitLabelRunnable)
     * also cancels any post of hideExitLabelTask.
     */
    @JvmField val hideExitLabelTask = HomeFragmentRunnable(this, 2)
    private val hideExitLabelRunnable: Runnable = hideExitLabelTask
    @JvmField var locationGranted = false
    @JvmField var gpsEnabled = false
    /**
     * Public field checked by resetExitLabel and hideExitLabelWithAnimation, which return early
     * while it is false.
     */
    @JvmField var exitLabelVisible = false
    private var aiAssistantPulseAnimator: ObjectAnimator? = null
    private var permissionPulseAnimator: ObjectAnimator? = null
    val isExitLabelVisible: Boolean get() = exitLabelVisible

    companion object {
        /**
         * Companion state outlives each fragment instance; attachMapFragment reads these values
         * when it builds a new HomeMapFragment.
         */
        internal var storedLatitude = 0.0
        internal var storedLongitude = 0.0
        internal var storedZoomLevel = 10f
        internal var hasStoredLocation = false
        /**
         * Once true it stays true for the life of the class, so recreating the view later skips
         * the entrance animations.
         */
        private var entranceAnimated = false
    }

    // Handles the initial intro animations and map defaults when the home screen first loads.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!entranceAnimated) {
            if (isAdded) {
                if (binding.mapView.mapBlurLayout.visibility == View.VISIBLE) {
                    AnimationUtils.fadeIn(binding.mapView.mapBlurLayout, duration = 500L, startDelay = 50L)
                    binding.mapView.locationPermissionButton.apply {
                        alpha = 0f; scaleX = 0.5f; scaleY = 0.5f; visibility = View.VISIBLE
                        animate().alpha(1f).scaleX(1f).scaleY(1f)
                            .setDuration(450L).setStartDelay(150L)
                            .setInterpolator(OvershootInterpolator())
                            .withEndAction { alpha = 1f }.start()
                    }
                } else {
                    AnimationUtils.fadeIn(binding.mapView.mapViewLayout, duration = 500L, startDelay = 50L)
                }
                AnimationUtils.slideInFromLeft(binding.trafficTicketHelpLayout, startDelay = 120L)
                AnimationUtils.slideInFromRight(binding.trafficGuideLayout, startDelay = 140L)
                AnimationUtils.slideInFromLeft(binding.nearbyLayout, startDelay = 180L)
                AnimationUtils.slideInFromRight(binding.escapeTalesLayout, startDelay = 200L)
                AnimationUtils.slideInFromLeft(binding.locationFinderLayout, startDelay = 240L)
                AnimationUtils.slideInFromRight(binding.headUpDisplayLayout, startDelay = 260L)
                AnimationUtils.slideInFromLeft(binding.aiAssistantLayout, startDelay = 280L)

                if (binding.mapView.mapBlurLayout.visibility == View.VISIBLE) {
                    AnimationUtils.pulse(binding.mapView.locationPermissionButton)
                    // Infinite alpha pulse between 0.85 and 1, reversing every 900 ms; kept in a
                    // field so onDestroyView can cancel it.
                    permissionPulseAnimator = ObjectAnimator.ofFloat(binding.mapView.locationPermissionButton, "alpha", 0.85f, 1f).apply {
                        duration = 900L; startDelay = 0L; repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE; interpolator = AccelerateDecelerateInterpolator(); start()
                    }
                }
            }
            entranceAnimated = true
        }
        locationGranted = PiriMapLocationAccess.isGpsEnabled(requireContext())
        gpsEnabled = PiriMapLocationAccess.hasLocationPermission()
        binding.mapView.mapViewLayout.visibility = View.VISIBLE
        // The blur overlay covers the map unless both checks passed; for example, permission
        // granted but GPS off still shows it.
        binding.mapView.mapBlurLayout.visibility = if (locationGranted && gpsEnabled) View.GONE else View.VISIBLE
        // Non-premium users keep the backgrounds set in the layout; only premium swaps the six
        // tiles to the pre variants.
        if (SubscriptionUtils.isPremium()) {
            binding.trafficTicketHelpLayout.setBackgroundResource(R.drawable.bg_home_button_pre_1)
            binding.nearbyLayout.setBackgroundResource(R.drawable.bg_home_button_pre_2)
            binding.trafficGuideLayout.setBackgroundResource(R.drawable.bg_home_button_pre_3)
            binding.escapeTalesLayout.setBackgroundResource(R.drawable.bg_home_button_pre_4)
            binding.locationFinderLayout.setBackgroundResource(R.drawable.bg_home_button_pre_5)
            binding.headUpDisplayLayout.setBackgroundResource(R.drawable.bg_home_button_pre_2)
        }
        // Each handler runs through CommonMenuClick.whenContextReady, and the string passed
        // alongside is the tag given to setTouchClickListener.
        binding.mapView.locationPermissionButton.setTouchClickListener({
            CommonMenuClick.whenContextReady { HomeFragmentClickListener(this, 8).onClick(binding.mapView.locationPermissionButton) }
        }, "home_location_permission")
        binding.mapView.mapMyLocationIcon.setTouchClickListener({
            CommonMenuClick.whenContextReady { mapFragment?.applyPendingLocation() }
        }, "home_map_my_location")
        binding.mapView.mapCardClickOverlay.setTouchClickListener({
            // The card and its top strip both go through runMapClickAction, which does nothing
            // while the blur overlay is up.
            CommonMenuClick.whenContextReady { runMapClickAction() }
        }, "home_radar_map_card")
        binding.mapView.mapTop.setTouchClickListener({
            CommonMenuClick.whenContextReady { runMapClickAction() }
        }, "home_radar_map_card")
        binding.mapView.fullscreenLayout.setTouchClickListener({
            // Unlike the map card, the fullscreen and nearest-radar controls navigate to the radar
            // even while the overlay is showing.
            CommonMenuClick.whenContextReady { if (isAdded) findNavController().navigate(R.id.action_home_radar) }
        }, "home_radar_full_screen")
        binding.mapView.nearestRadarContainer.setTouchClickListener({
            CommonMenuClick.whenContextReady { if (isAdded) findNavController().navigate(R.id.action_home_radar) }
        }, "home_radar_full_screen")
        binding.escapeTalesLayout.setTouchClickListener({
            CommonMenuClick.whenContextReady { if (isAdded) HomeFragmentNavigationCallback(this, 6).invoke(null) }
        }, "home_videos")
        binding.nearbyLayout.setTouchClickListener({
            CommonMenuClick.whenContextReady { if (isAdded) findNavController().navigate(R.id.action_home_whats_nearby) }
        }, "home_whats_nearby")
        binding.trafficGuideLayout.setTouchClickListener({
            CommonMenuClick.whenContextReady { if (isAdded) findNavController().navigate(R.id.action_traffic_guide) }
        }, "home_traffic_guide")
        binding.trafficTicketHelpLayout.setTouchClickListener({
            CommonMenuClick.whenContextReady { if (isAdded) findNavController().navigate(R.id.action_traffic_ticket_helper) }
        }, "home_traffic_ticket_help")
        binding.aiAssistantLayout.setTouchClickListener({
            CommonMenuClick.whenContextReady { if (isAdded) findNavController().navigate(R.id.action_aiAssistantFragment) }
        }, "home_ai_assistant")
        val aiAssistantLayout = binding.aiAssistantLayout
        // Started in a post so it begins after the current pass; it fades 1 to 0.5 to 1 over 2000
        // ms and restarts forever until onDestroyView.
        aiAssistantLayout.post {
            aiAssistantPulseAnimator = ObjectAnimator.ofFloat(aiAssistantLayout, "alpha", 1f, 0.5f, 1f).apply { duration = 2000L; repeatCount = ObjectAnimator.INFINITE; repeatMode = ObjectAnimator.RESTART; start() }
        }
        binding.locationFinderLayout.setTouchClickListener({
            CommonMenuClick.whenContextReady { if (isAdded) findNavController().navigate(R.id.action_home_nav) }
        }, "home_location_finder")
        binding.headUpDisplayLayout.setTouchClickListener({
            CommonMenuClick.whenContextReady { if (isAdded) findNavController().navigate(R.id.action_headUpDisplayFragment) }
        }, "home_head_up_display")
        binding.homeExitButton.setOnClickListener(HomeFragmentClickListener(this, 7))
        if ((activity as? MainActivity)?.enabled == true) showExitButton()
        // Posted so the child transaction runs after onViewCreated returns, not during view
        // creation.
        binding.root.post { attachMapFragment() }
        binding.root.post {
            if (!isAdded) return@post
            if ((activity as? MainActivity)?.enabled == true) showExitButton()
        }
        // Premium users get the welcome dialog once, 400 ms later (HomeFragmentRunnable's default action).
        HomeFragmentRunnable(this, -1).run()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(ScreenType.SHOW, IconType.LIGHT)
    }

    /**
     * Cancels both infinite animators and the pending label hide so none of them runs against
     * views of a destroyed layout; nulling lets the next view start fresh ones.
     */
    override fun onDestroyView() { handler.removeCallbacks(hideExitLabelRunnable); aiAssistantPulseAnimator?.cancel(); aiAssistantPulseAnimator = null; permissionPulseAnimator?.cancel(); permissionPulseAnimator = null; super.onDestroyView() }
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(hideExitLabelRunnable)
        // Hides the label at once, without animation, so it is not left up when the screen
        // returns.
        resetExitLabel()
    }

    fun runMapClickAction() {
        // Blocks navigation while location access is missing; the overlay's own button handles
        // that case.
        if (binding.mapView.mapBlurLayout.visibility == View.VISIBLE) return
        CommonMenuClick.whenContextReady {
            if (isAdded) findNavController().navigate(R.id.action_home_radar)
        }
    }

    override fun onResume() {
        super.onResume()
        resetExitLabel()
        applyFragmentStatusBar(ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(ScreenType.SHOW, IconType.LIGHT)
        locationGranted = PiriMapLocationAccess.isGpsEnabled(requireContext())
        gpsEnabled = PiriMapLocationAccess.hasLocationPermission()
        // Access may have changed while away, for example after a settings screen, so the overlay
        // and map are brought in line each resume.
        if (locationGranted && gpsEnabled) {
            if (binding.mapView.mapBlurLayout.visibility == View.VISIBLE) binding.mapView.mapBlurLayout.visibility = View.GONE
            if (binding.mapView.mapViewLayout.visibility != View.VISIBLE) binding.mapView.mapViewLayout.visibility = View.VISIBLE
            // A null mapFragment means an earlier attach did not commit; otherwise the existing
            // map refreshes its location, but only when the child manager can still take changes.
            if (mapFragment == null) binding.root.post { attachMapFragment() }
            else if (isAdded && !childFragmentManager.isStateSaved) mapFragment?.applyPendingLocation()
        } else {
            if (binding.mapView.mapBlurLayout.visibility != View.VISIBLE) binding.mapView.mapBlurLayout.visibility = View.VISIBLE
        }
    }

    fun attachMapFragment() {
        val containerId = R.id.map_fragment_container
        // A child already in the container is reused rather than replaced; its distance listener
        // is set again because the listener refers to this fragment.
        val existing = childFragmentManager.findFragmentById(containerId) as? HomeMapFragment
        if (existing != null) {
            mapFragment = existing; existing.setDistanceListener { text -> if (isAdded) { binding.mapView.nearestRadarContainer.visibility = View.VISIBLE; HomeFragmentNavigationCallback(this@HomeFragment, 1).invoke(text) } }
            if (locationGranted && gpsEnabled) existing.apply { syncServiceBinding(); mapFragment?.applyPendingLocation() }
        } else if (mapFragment == null) {
            // Without a stored location the map gets 0.0/0.0 and has_stored_location false; the
            // zoom is always storedZoomLevel, 10 unless changed.
            val lat = if (hasStoredLocation) storedLatitude else 0.0; val lng = if (hasStoredLocation) storedLongitude else 0.0; val zoom = storedZoomLevel
            // The distance callback reveals the nearest-radar container and passes the distance
            // text on to HomeFragmentNavigationCallback.
            val fragment = HomeMapFragment().apply { arguments = Bundle().apply { putDouble("latitude", lat); putDouble("longitude", lng); putFloat("zoom_level", zoom); putBoolean("has_stored_location", hasStoredLocation) }; setDistanceListener { text -> if (isAdded) { binding.mapView.nearestRadarContainer.visibility = View.VISIBLE; HomeFragmentNavigationCallback(this@HomeFragment, 1).invoke(text) } } }
            // If the fragment is detached or its state is saved, nothing commits and mapFragment
            // stays null, so the next onResume tries again.
            if (isAdded && !childFragmentManager.isStateSaved) {
                // If commit throws IllegalStateException the same replace is retried with
                // commitAllowingStateLoss; mapFragment is set only after a commit call returns.
                try { childFragmentManager.beginTransaction().replace(containerId, fragment).commit(); mapFragment = fragment }
                catch (e: IllegalStateException) { if (isAdded) { childFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss(); mapFragment = fragment } }
                if (locationGranted && gpsEnabled) { mapFragment?.syncServiceBinding(); mapFragment?.applyPendingLocation() }
            }
        }
    }

    private fun resetExitLabel() {
        // Instant reset: cancels any running animation and restores translation and alpha so the
        // next show starts from a known state.
        if (!exitLabelVisible) return
        handler.removeCallbacks(hideExitLabelRunnable); exitLabelVisible = false
        binding.homeExitLabel.apply { animate().cancel(); translationX = 0f; alpha = 1f; visibility = View.GONE }
    }

    fun animateExitLabelOut() = hideExitLabelWithAnimation()

    /** The exit dialog was closed without exiting: the label the second tap left up slides out. */
    fun onExitDialogDismissed() = hideExitLabelWithAnimation()

    /**
     * Animated counterpart of resetExitLabel, used by animateExitLabelOut and
     * onExitDialogDismissed.
     */
    private fun hideExitLabelWithAnimation() {
        if (!exitLabelVisible) return
        handler.removeCallbacks(hideExitLabelRunnable); exitLabelVisible = false
        // The slide is 12 dp in pixels; at density 3.0 the label moves 36 px left while fading out
        // over 200 ms.
        val label = binding.homeExitLabel; val slideDist = 12f * resources.displayMetrics.density; label.animate().cancel()
        // The end action hides the label only if alpha is still 0, so a show animation that
        // started meanwhile is not undone.
        label.animate().alpha(0f).translationX(-slideDist).setDuration(200L).setInterpolator(DecelerateInterpolator())
            .withEndAction { if (isAdded && label.alpha == 0f) { label.visibility = View.GONE; label.translationX = 0f } }.start()
    }

    private fun showExitButton() {
        if (!isAdded) return
        // Does nothing if the fragment is detached or the button is already visible, so repeated
        // calls slide it in at most once.
        if (binding.homeExitButton.visibility != View.VISIBLE) AnimationUtils.slideInFromRight(binding.homeExitButton, startDelay = 0L)
    }
}
