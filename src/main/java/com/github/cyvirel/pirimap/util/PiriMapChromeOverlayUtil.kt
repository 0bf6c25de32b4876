/*
 * Maps the PiriMapChrome flags onto view visibility for the map, idle and zoom-control bindings.
 * Every hidden view is set to GONE rather than INVISIBLE, so it also gives up its layout space.
 */
package com.github.cyvirel.pirimap.util

import android.view.View
import com.github.cyvirel.pirimap.data.model.PiriMapChrome
import com.github.cyvirel.pirimap.databinding.IncludeZoomControlsBinding
import com.github.cyvirel.pirimap.databinding.ViewIdleBinding
import com.github.cyvirel.pirimap.databinding.ViewMapBinding

object PiriMapChromeOverlayUtil {
    @JvmStatic fun updateMapChrome(binding: ViewMapBinding, chrome: PiriMapChrome, canShowDestination: Boolean) {
        // The destination panel needs both the chrome flag and the caller's permission; the
        // direction options also need settingMapEnable.
        val showDestination = chrome.destinationEnable && canShowDestination
        binding.mapDestination.root.visibility = showDestination.toVisibility()
        binding.directionOptions.visibility = (showDestination && chrome.settingMapEnable).toVisibility()
        // The bottom directions view is only forced hidden here; when the destination shows, its
        // visibility is left as it was.
        if (!showDestination) {
            binding.homeBottomDirections.visibility = View.GONE
        }
    }

    fun updateIdleChrome(binding: ViewIdleBinding, chrome: PiriMapChrome) {
        binding.idleSettings.visibility = chrome.settingMapEnable.toVisibility()
        // The 3D toggle follows compassEnable, and both zoom buttons share zoomControlEnable.
        binding.idleMap3d.visibility = chrome.compassEnable.toVisibility()
        binding.idleZoomIn.visibility = chrome.zoomControlEnable.toVisibility()
        binding.idleZoomOut.visibility = chrome.zoomControlEnable.toVisibility()
        binding.idleMyLocation.visibility = chrome.myLocationEnable.toVisibility()
        binding.idleDirections.visibility = chrome.destinationEnable.toVisibility()
    }

    @JvmStatic fun updateZoomControls(binding: IncludeZoomControlsBinding, chrome: PiriMapChrome) {
        val showSettings = chrome.settingMapEnable
        binding.settings.visibility = showSettings.toVisibility()
        val showCompass = chrome.compassEnable
        binding.compass.visibility = showCompass.toVisibility()
        val showMyLocation = chrome.myLocationEnable
        binding.myLocation.visibility = showMyLocation.toVisibility()
        val showZoom = chrome.zoomControlEnable
        binding.zoomStepper.visibility = showZoom.toVisibility()
        
        // The wrapper and root collapse only when all four controls are hidden, that is, when
        // every flag is false.
        val shouldShowControl = showSettings || showCompass || showMyLocation || showZoom
        binding.zoomControl.visibility = shouldShowControl.toVisibility()
        binding.root.visibility = shouldShowControl.toVisibility()
    }

    fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE
}
