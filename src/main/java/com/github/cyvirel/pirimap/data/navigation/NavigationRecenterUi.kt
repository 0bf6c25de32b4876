package com.github.cyvirel.pirimap.data.navigation

import android.content.Context
import android.view.View
import com.github.cyvirel.pirimap.databinding.ViewNavigationBinding
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng

/**
 * Owns the [ViewNavigationBinding] listener and forwards show/hide to [navigationRecenterButton].
 */
internal object NavigationRecenterUi {

    private var listener: ((Boolean) -> Unit)? = null

    fun installRecenterListener(binding: ViewNavigationBinding) {
        // Drop the previous listener first, so rebinding replaces it instead of stacking listeners
        // that hold old bindings.
        listener?.let { PiriNavigationMapBehavior.listeners.remove(it) }

        val newListener: (Boolean) -> Unit = { visible ->
            navigationRecenterButton(binding, visible) {
                centerToUserLocation(binding.root.context)
            }
        }
        listener = newListener
        PiriNavigationMapBehavior.listeners += newListener
        // The listener lives only while the binding's views are attached, so a gone screen is not kept.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (listener != null) return
                listener = newListener
                PiriNavigationMapBehavior.listeners += newListener
                newListener.invoke(
                    PiriNavigationMapBehavior.navigating && PiriNavigationMapBehavior.userPanned,
                )
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (listener !== newListener) return
                PiriNavigationMapBehavior.listeners.remove(newListener)
                listener = null
            }
        })
        // Apply the current state at once. The button shows only while navigating and the user has
        // panned the camera away.
        newListener.invoke(
            PiriNavigationMapBehavior.navigating && PiriNavigationMapBehavior.userPanned,
        )
    }

    /** Shows or hides the recenter button (on its own queue, after current UI work); a tap runs [onClick]. */
    private fun navigationRecenterButton(binding: ViewNavigationBinding, visible: Boolean, onClick: () -> Unit) {
        binding.center.setOnClickListener { onClick() }
        binding.center.post { binding.center.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    /** The camera follows the navigation position again, from the last one it was set on. */
    private fun centerToUserLocation(context: Context) {
        PiriNavigationMapBehavior.userPanned = false
        PiriNavigationMapBehavior.notifyListeners()
        val map = PiriNavigationMapBehavior.map ?: return
        val latitude = PiriNavigationMapBehavior.lastLatitude ?: return
        val longitude = PiriNavigationMapBehavior.lastLongitude ?: return
        val position = CameraPosition.Builder()
            .target(LatLng(latitude, longitude))
            .bearing(PiriNavigationMapBehavior.lastBearing ?: 0.0)
            .zoom(PiriNavigationMapBehavior.defaultZoom)
            .tilt(55.0)
            .build()
        map.moveCamera(CameraUpdateFactory.newCameraPosition(position))
    }

}
