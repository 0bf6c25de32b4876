/*
 * Shows a map for a NearbyPlace passed in the "item" argument. onViewCreated builds a PiriMapView
 * in code, makes it the only child of mapContainer and binds it to the fragment. Once the map is
 * ready it centres on lastLocation, and location fixes are passed on through showUserLocation.
 * mapView and lastLocation are shared with LambdaDispatcher mode 1, which runs the same replay
 * step. While resumed, the fragment keeps the screen on and reapplies its light status and
 * navigation bar style.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.maps

import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.pirimap.PiriMapView
import com.github.cyvirel.pirimap.data.model.PiriMapChrome
import com.github.cyvirel.pirimap.util.PiriMapLocationAccess
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.NearbyPlace

class NearbyMapFragment : Fragment() {

    /**
     * Camera zoom used for every replay of lastLocation.
     */
    @JvmField val zoom = 12f
    @JvmField val markers = arrayListOf<Any>()
    /**
     * Null until a fix arrives, and the map-ready step skips the camera move while it is null.
     */
    @JvmField var lastLocation: Location? = null
    /**
     * Cleared in onDestroyView, so callbacks that read it through ?. do nothing after the view is
     * gone.
     */
    @JvmField var mapView: PiriMapView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(this, ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(this, ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_nearby_map, container, false)
    }

    override fun onDestroyView() {
        markers.clear()
        mapView = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        applyFragmentStatusBar(this, ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(this, ScreenType.SHOW, IconType.LIGHT)
        // Keep-screen-on is added here and cleared in onPause, so it only holds while the screen
        // is in front.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseUtils.logEvent(ContextShare.getCurrentContext(), "app_nearby_map_screen_seen")

        val nearbyPlace = arguments?.let {
            // API 33 and above use the typed getSerializable, while older versions cast with as?,
            // so a value of another type yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("item", NearbyPlace::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("item") as? NearbyPlace
            }
        }
        // The location is stored so it can be replayed if the fix arrives before the map is ready.
        // The Java twin stores the fix, moves the camera and runs the nearby search for the place.
        val showUserLocation: (Location) -> Unit = { location ->
            NearbyPlaceResultHandler(this, nearbyPlace, 0).invoke(location)
        }

        // Without the container view nothing below runs and no map is shown.
        val container = this.view?.findViewById<ViewGroup>(R.id.mapContainer) ?: return
        val piriView = PiriMapView(requireContext()).apply {
            mapChrome = PiriMapChrome(
                showBackButton = false,
                showMapTypeToggle = false,
                showTerrainVerticalSeekBar = false,
                showLocationButton = false,
                showMyLocationButton = false
            )
        }
        mapView = piriView
        // Emptied first so the new map view is the container's only child.
        container.removeAllViews()
        piriView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        container.addView(piriView)
        piriView.bindToFragment(this, savedInstanceState)
        // Once the map is ready, move the camera to the last known location
        piriView.runWhenMapReady {
            lastLocation?.let { loc ->
                mapView?.onLocationUpdate(loc, isFirst = true, zoom = zoom)
            }
        }
        // Skipped entirely when the fragment has no activity.
        activity?.let { PiriMapLocationAccess.runIfGpsEnabled(it, showUserLocation) }
    }

    companion object
}
