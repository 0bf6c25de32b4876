/*
 * Runs delayed work for the location finder screen. Mode 0 pops the back stack, falling back to
 * the activity's controller when the fragment's own one cannot be found, and other modes end the
 * dimmed listening state that LocationFinderHandler sets.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.locationfinder

import androidx.navigation.fragment.findNavController

class LocationFinderRunnable(
    val fragment: LocationFinderFragment,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                if (fragment.isAdded && !fragment.isDetached) {
                    try {
                        fragment.findNavController().popBackStack()
                    } catch (_: IllegalStateException) {
                        fragment.mainActivity?.navController?.popBackStack()
                    }
                }
            }
            else -> {
                fragment.binding.tvCoordinates.alpha = 1f
                fragment.binding.tvAddress.alpha = 1f
                fragment.listening = false
            }
        }
    }
}
