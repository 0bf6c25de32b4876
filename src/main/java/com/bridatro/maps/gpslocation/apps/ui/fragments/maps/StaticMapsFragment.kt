/*
 * Shows one fixed point on a map. The coordinates and address come from the arguments in onCreate,
 * and once the map in the layout is ready it gets a marker titled with the address and an animated
 * zoom to that point.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.pirimap.data.model.PiriMapChrome
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.databinding.FragmentStaticMapsBinding

class StaticMapsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentStaticMapsBinding? = null
    private var lat = 0.0
    private var lng = 0.0
    private var address = ""
    private var zoom = 12f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(this, ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(this, ScreenType.SHOW, IconType.LIGHT)
        arguments?.let {
            // Coordinates arrive as Float, which holds about seven significant digits, so
            // 48.858844 keeps only about five decimals; a missing key gives 0.0.
            lat = it.getFloat("lat").toDouble()
            lng = it.getFloat("lng").toDouble()
            address = it.getString("address") ?: ""
            // Zoom is always 12, whether or not arguments are present.
            zoom = 12f
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStaticMapsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        applyFragmentStatusBar(this, ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(this, ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseUtils.logEvent(ContextShare.getCurrentContext(), "app_static_maps_screen_seen")

        // This local copy is captured by the ready callback, which therefore keeps using it even
        // after the property is cleared.
        val binding = this.binding ?: return
        binding.staticPiriMapView.mapChrome = PiriMapChrome(
            showBackButton = false,
            showMapTypeToggle = false,
            showTerrainVerticalSeekBar = false,
            showLocationButton = false,
            showMyLocationButton = false
        )
        binding.staticPiriMapView.bindToFragment(this, savedInstanceState)
        binding.staticPiriMapView.runWhenMapReady {
            // The marker and the camera move wait for the map and read lat, lng and address at
            // that moment.
            binding.staticPiriMapView.addPiriMarker(position = latLngOf(lat, lng), title = address)
            binding.staticPiriMapView.zoomTo(latLngOf(lat, lng), zoom = zoom, animate = true, fromUserAction = false)
        }
    }

    companion object
}
