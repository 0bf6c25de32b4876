/*
 * Handles a location fix or a share request for the location finder screen, with mode choosing
 * which. Mode 0 takes a Location and stores it on the fragment with the current time. It dims the
 * coordinate and address texts, shows the coordinates, starts the address update and schedules
 * LocationFinderRunnable mode 1 to undo the dimming half a second later. Any other mode builds a
 * plain-text share message from the shown coordinates and address and opens the system chooser.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.locationfinder

import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import androidx.lifecycle.lifecycleScope
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LocationFinderHandler(
    val fragment: LocationFinderFragment,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The value must be a Location; anything else throws ClassCastException here.
                val loc = value as Location
                fragment.location = loc
                fragment.listening = true
                fragment.lastUpdateTime = System.currentTimeMillis()
                // Dimmed texts together with listening = true mark an update in progress until the
                // runnable posted below resets them.
                fragment.binding.tvCoordinates.alpha = 0.7f
                fragment.binding.tvAddress.alpha = 0.7f
                // Each coordinate gets six decimals in the default locale, so a latitude of
                // 48.8566 shows as 48.856600.
                fragment.binding.tvCoordinates.text = "${"%.6f".format(fragment.location?.latitude)}, ${"%.6f".format(fragment.location?.longitude)}"
                if (fragment.isAdded && fragment.view != null) {
                    try {
                        // viewLifecycleOwner throws IllegalStateException when the view is gone,
                        // so that case is swallowed and the address is simply not refreshed.
                        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { fragment.updateAddressUI() }
                    } catch (_: IllegalStateException) { }
                }
                if (fragment.lastUpdateTime > 0) {
                    val df = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                    fragment.binding.tvDate.text = df.format(Date(fragment.lastUpdateTime))
                }
                // Posted through the coordinates view; 500 ms later mode 1 restores full opacity
                // and clears listening.
                fragment.binding.tvCoordinates.postDelayed(LocationFinderRunnable(fragment, 1), 500)
            }
            else -> {
                // Only the cast is done, and a non-Boolean value throws before anything is shared.
                value as Boolean
                if (fragment.isAdded && !fragment.isDetached && fragment.mainActivity != null) {
                    val context = ContextShare.getCurrentContext()
                    val account = "${"%.6f".format(fragment.location?.latitude)}, ${"%.6f".format(fragment.location?.longitude)}"
                    val address = fragment.binding.tvAddress.text.toString()
                    val message =
                        "${ContextShare.getCurrentContext().getString(R.string.lf_gps_coordinates)}: $account\n\n$address\n"
                    // Any exception while building or starting the chooser is swallowed, so a
                    // failed share does nothing visible.
                    try {
                        val text = "$message http://play.google.com/store/apps/details?id=${context.packageName}"
                        val sendIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            type = "text/plain"
                        }
                        val pm = context.applicationContext.packageManager
                        // A missing package gives null, and the subject then falls back to
                        // "(unknown)".
                        val appInfo = try { pm.getApplicationInfo(context.packageName, 0) } catch (_: PackageManager.NameNotFoundException) { null }
                        sendIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            if (appInfo != null) pm.getApplicationLabel(appInfo) as String else "(unknown)"
                        )
                        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
                        context.startActivity(
                            Intent.createChooser(
                                sendIntent,
                                context.getString(com.github.cyvirel.utils.R.string.adh_choose_an_application)
                            )
                        )
                    } catch (_: Exception) { }
                }
            }
        }
    }
}
