/*
 * Shows a searchable list of nearby places on one screen. On view creation it logs a screen event,
 * starts the location-access check, loads the full place list into a RecyclerView adapter and
 * fades and slides the root view in. Every keystroke in the search field filters the stored full
 * list and pushes the result into the adapter. When a location fix arrives,
 * fetchPaywallWithLocation reverse-geocodes it into the current-location label.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.nearby

import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import callbacks.LocationAccessAction
import com.github.selnodex.DialogActionTask
import com.github.cyvirel.base.adapter.CommonAdapter
import com.github.cyvirel.base.adapter.createCommonAdapter
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.pirimap.util.PiriMapLocationAccess
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.extensions.ActivityAction
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.NearbyPlace
import com.bridatro.maps.gpslocation.apps.data.model.getNearbyPlace
import com.bridatro.maps.gpslocation.apps.databinding.FragmentNearbyBinding
import com.bridatro.maps.gpslocation.apps.databinding.ItemNearbyBinding
import java.util.Locale

class NearbyFragment :
    CommonFragment<FragmentNearbyBinding>(
        FragmentNearbyBinding::inflate
    ) {

    /**
     * Null until onViewCreated builds it, so the search callback uses safe calls.
     */
    private var adapter: CommonAdapter<NearbyPlace, ItemNearbyBinding>? = null
    /**
     * The full, unfiltered list that every search filters from. Filtering never replaces it, so
     * clearing the query restores every place.
     */
    private var places: List<NearbyPlace> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(
            this,
            screenType = ScreenType.SHOW,
            iconType = IconType.LIGHT
        )
        applyFragmentNavigationBar(
            this,
            screenType = ScreenType.SHOW,
            iconType = IconType.LIGHT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseUtils.logEvent(ContextShare.currentContext, "app_nearby_screen_seen")

        // Location access check, with the texts for its dialogs
        activity?.let { fragmentActivity ->
            context?.let { ctx ->
                val locationTitle = getString(R.string.location)
                val noGpsMessage = getString(R.string.no_gps_message)
                val locationNotFound = getString(R.string.location_not_found)
                // Runs before the context check below, so the location check can start even when
                // the list setup is skipped.
                PiriMapLocationAccess.withGPSEnabled(
                    fragmentActivity,
                    DialogActionTask(ctx, this, noGpsMessage, locationTitle, locationNotFound, 1),
                    LocationAccessAction(2),
                    ActivityAction(fragmentActivity, 3)
                )
            }
        }

        // Without a context the list, search and animation setup are all skipped.
        val context = context ?: return

        // Load all places
        places = getNearbyPlace(context)

        // Setup RecyclerView
        val recyclerView: RecyclerView = binding.recyclerView
        adapter = recyclerView.createCommonAdapter(
            bindingInflater = ItemNearbyBinding::inflate,
            onBind = NearbyItemBinder(this),
            items = places
        )

        // Search logic
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            // Case-insensitive substring match on the name. For example, the query "  Station " is
            // trimmed and lowercased to "station", which keeps "Bus Station".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null text gives an empty query, which shows all places.
                val query = s?.toString()?.trim() ?: ""
                val filteredList = if (query.isEmpty()) {
                    places
                } else {
                    places.filter { it.name.lowercase().contains(query.lowercase()) }
                }

                // The whole list is redrawn after each keystroke.
                adapter?.updateItems(filteredList)
                adapter?.notifyDataSetChanged()
            }
        })

        // Simple fade-in + slide-up ONLY on root
        val root = binding.root
        // A 16 dp offset in pixels; at density 2.0 the view starts 32 px low and rises to 0 over
        // 350 ms while fading from transparent.
        val slideUp = 16f * resources.displayMetrics.density
        root.apply {
            alpha = 0f
            translationY = slideUp
            animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(350)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }
    }

    /**
     * The last fix from the location check (DialogActionTask kind 1) as the current-location label:
     * the first Geocoder address line, or [locationNotFound] when there is no fix or no address.
     */
    fun fetchPaywallWithLocation(noGpsMessage: String, locationTitle: String, locationNotFound: String, location: Location?) {
        // The fix can come back after the view is gone, so the label is only touched while the
        // fragment is attached and has a view.
        if (!isAdded || view == null) return
        val ctx = context ?: return
        // With no fix or no Geocoder backend, the fallback text is shown straight away.
        if (location == null || !Geocoder.isPresent()) {
            binding.currentLocationTextView.text = locationNotFound
            return
        }
        // Asks for at most one address. The result reaches NearbyAddressListener asynchronously,
        // and the fallback text is passed along with it.
        Geocoder(ctx, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1, NearbyAddressListener(this, locationNotFound))
    }
}
