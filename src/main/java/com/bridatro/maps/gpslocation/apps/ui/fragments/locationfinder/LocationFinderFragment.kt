/*
 * Shows the device's current GPS position as a street address and keeps a user-named list of saved
 * places. While the fragment is resumed it listens to the GPS provider through a listener built
 * around a LocationFinderHandler that holds this fragment, and it removes that listener on stop or
 * when the view is destroyed. updateAddressUI reverse-geocodes the current location off the main
 * thread and unlocks the share, map and save buttons only once an address is found. Saved places
 * live in PrefUtils as a MyAddress list, and each change is pushed into MyAddressAdapter through
 * updateSavedAddresses.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.locationfinder

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.pirimap.util.PiriMapLocationAccess
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.github.cyvirel.utils.integration.CommonMenuClick
import com.github.evvelia.ContextShare
import com.github.zenberix.AdhPermissionUtils
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.MyAddress
import com.bridatro.maps.gpslocation.apps.databinding.FragmentLocationFinderBinding
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity
import com.bridatro.maps.gpslocation.apps.ui.adapters.MyAddressAdapter
import com.bridatro.maps.gpslocation.apps.ui.dialogs.SaveDialog
import com.bridatro.maps.gpslocation.apps.utils.PrefUtils
import com.bridatro.maps.gpslocation.apps.utils.RadarUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationFinderFragment : Fragment(), MyAddressAdapter.ItemListener {
    /**
     * Set in onViewCreated and null before that, so the listeners and callbacks below use it as a
     * sign that the view has been set up.
     */
    var mainActivity: MainActivity? = null
    var adapter: MyAddressAdapter? = null
    lateinit var binding: FragmentLocationFinderBinding
    /**
     * Called by MyAddressAdapter through ItemListener, and it deletes the entry rather than
     * opening it.
     */
    override fun onItemClick(position: Int) {
        // Reloads the list from preferences so the position indexes the stored order. With three
        // saved entries, position 2 removes the last one and position 3 is ignored.
        val addresses = PrefUtils.getAddressList(mainActivity)
        if (position <= addresses.size - 1) {
            addresses.removeAt(position)
            PrefUtils.saveAddressList(mainActivity, addresses)
            updateSavedAddresses(addresses)
        }
    }

    var location: Location? = null
    var geocoder: Geocoder? = null

    var locationManager: LocationManager? = null
    var locationListener: LocationListener? = null
    var listening = false
    /**
     * Not read or written anywhere in this file.
     */
    var lastUpdateTime: Long = 0L


    @Keep
    private suspend fun getAddressList(): List<Address>? {
        return withContext(Dispatchers.IO) {
            try {
                geocoder?.getFromLocation(
                    location?.latitude ?: 0.0, location?.longitude ?: 0.0, 1
                )
            } catch (_: Exception) {
                null
            }
        }
    }

    private lateinit var navController: NavController
    /**
     * Registers the listener only when the listener or the manager is missing. stopLocationUpdates
     * clears both, so the next call after a stop registers again instead of doing nothing.
     */
    private fun startLocationUpdates() {
        if (RadarUtils.isActivityUnusable(mainActivity) || !PiriMapLocationAccess.hasLocationPermission()) return
        if (locationListener == null || locationManager == null) {
            locationManager = ContextShare.requireActivity().getSystemService(
                LocationManager::class.java
            )
            locationListener = PiriMapLocationAccess.createLegacySafeLocationListener(
                // the fix, its coordinates and date, and the address lookup (the fuller Java twin)
                LocationFinderHandler(this, 0),
                { },
                { },
            )
            locationManager?.let {
                try {
                    // Asks for GPS fixes at most every 10 000 ms with no minimum distance,
                    // delivered on the main looper so the handler can touch views. A
                    // SecurityException from a revoked permission is swallowed, which leaves the
                    // fields set but no updates arriving.
                    it.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        10_000,
                        0f,
                        locationListener!!,
                        Looper.getMainLooper()
                    )
                } catch (_: SecurityException) {

                }
            }
        }
    }


    /**
     * Removes the listener if one exists, then clears the listener, the manager and the listening
     * flag even when removal throws, so that onResume and startLocationUpdates see a clean state.
     */
    private fun stopLocationUpdates() {
        try {
            locationListener?.let {
                locationManager?.removeUpdates(it)
            }
        } catch (_: Exception) {
        } finally {
            locationListener = null
            locationManager = null
            listening = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(this, ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(this, ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLocationFinderBinding.inflate(inflater, container, false)

        // Cached here because the map button navigates from a delayed callback.
        navController = findNavController()

        return binding.root
    }

    override fun onDestroyView() {
        // Stops updates before the binding's views go away, so no fix can arrive after the views
        // are gone.
        stopLocationUpdates()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val act = mainActivity
        // Skips when the view has not been set up yet or the fragment is not attached.
        if (act == null || !isAdded) return
        if (!RadarUtils.isActivityUnusable(act) && PiriMapLocationAccess.hasLocationPermission() && PiriMapLocationAccess.isGpsEnabled(
                act
            )
        ) {
            // Restarts updates dropped in onStop. The null check keeps a second listener from
            // being registered when one is already active.
            if (locationListener == null) {
                startLocationUpdates()
            }
        }
    }

    override fun onStop() {
        // Paired with onResume, so GPS updates only run while the screen is visible.
        stopLocationUpdates()
        super.onStop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the current activity is not a MainActivity.
        mainActivity = ContextShare.requireActivity() as MainActivity
        
        // Log fragment screen opened event
        FirebaseUtils.logEventWithoutParams(
            ContextShare.getCurrentContext(),
            "radar_location_finder_screen_seen"
        )

        // startLocationUpdates is run on the UI thread only when permission is granted. A denial
        // leaves the buttons disabled and the address untouched.
        AdhPermissionUtils.checkPermissionForLocation(object :
                AdhPermissionUtils.AdhPermissionListener {
                override fun onResult(isGranted: Boolean) {
                    if (mainActivity == null) return
                    ContextShare.requireActivity()
                        .runOnUiThread {
                            if (isGranted) startLocationUpdates()
                        }
                }

            })
        // Today's date as a two-digit day and month and a four-digit year, joined by dots, in the
        // default locale.
        binding.tvDate.text =
            SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(System.currentTimeMillis()))
        adapter = mainActivity?.let { MyAddressAdapter(it) }

        adapter!!.fragment = this
        binding.rvSaved.adapter = adapter
        // Fills the list from storage at start; an empty list keeps the saved section hidden.
        updateSavedAddresses(PrefUtils.getAddressList(mainActivity))
        // Created after the adapter and used lazily by getAddressList, which returns null while
        // this is still null.
        geocoder = mainActivity?.let { Geocoder(it, Locale.getDefault()) }

        binding.btnSave.setTouchClickListener({ _ ->
            if (!RadarUtils.isActivityUnusable(mainActivity)) {
                // Saving needs a fix. Without one a "location not found" toast is shown instead of
                // the dialog.
                location?.let { loc ->
                    SaveDialog(ContextShare.requireActivity()) { name ->
                        mainActivity?.let {
                            // A blank or whitespace-only name is refused with a toast, and nothing
                            // is stored.
                            if (name.isBlank()) {
                                Toast.makeText(
                                    requireActivity(), getString(R.string.please_fill_the_name), Toast.LENGTH_SHORT
                                ).show()
                                return@SaveDialog
                            }
                            val addresses = PrefUtils.getAddressList(requireActivity())
                            // Saved entries are MyAddress (PrefUtils' JSON list): the fix, the name
                            // and the address shown when saving.
                            addresses.add(MyAddress(loc.latitude, loc.longitude, name, binding.tvAddress.text.toString()))
                            // Persists first and then refreshes the list, so storage and adapter
                            // show the same entries.
                            PrefUtils.saveAddressList(requireActivity(), addresses)
                            updateSavedAddresses(addresses)
                        }
                    }.show()
                } ?: run {
                    Toast.makeText(mainActivity, getString(R.string.location_not_found), Toast.LENGTH_SHORT).show()
                }
            }
        })

        binding.btnMap.setTouchClickListener({
            if (!isAdded || isDetached || mainActivity == null) return@setTouchClickListener

            // Coordinates are narrowed from Double to Float, which keeps about seven significant
            // digits. A missing fix is sent as 0.0, 0.0.
            val step = Bundle().apply {
                putFloat("lat", location?.latitude?.toFloat() ?: 0.0f)
                putFloat("lng", location?.longitude?.toFloat() ?: 0.0f)
                putString("address", binding.tvAddress.text.toString())
            }

            CommonMenuClick.whenContextReady {
                // The same guard is checked again inside the callback in case it runs after the
                // fragment has been detached.
                if (!isAdded || isDetached || mainActivity == null) return@whenContextReady
                navController.navigate(R.id.staticMapsFragment, step)
            }
        })

        binding.buttonShare.setTouchClickListener({
            if (!isAdded || isDetached || mainActivity == null) return@setTouchClickListener

            CommonMenuClick.whenContextReady {
                if (!isAdded || isDetached || mainActivity == null) return@whenContextReady

                requireActivity().startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND).apply {
                            // The shared text is a maps query URL built from latitude and
                            // longitude joined by a comma.
                            putExtra(
                                Intent.EXTRA_TEXT,
                                "https://www.google.com/maps?q=" + location?.latitude + "," + location?.longitude
                            )
                            type = "text/plain"
                        }, getString(R.string.share)
                    )
                )
            }
        }, "share_button")

        // All three buttons start dimmed and unclickable. Only a successful lookup in
        // updateAddressUI restores full opacity and clickability.
        binding.buttonShare.alpha = 0.5f
        binding.buttonShare.isClickable = false
        binding.btnMap.alpha = 0.5f
        binding.btnMap.isClickable = false
        binding.btnSave.alpha = 0.5f
        binding.btnSave.isClickable = false
    }

    /**
     * Returns early once the fragment is detached or its view is gone, because the binding's views
     * would be stale.
     */
    suspend fun updateAddressUI() {
        if (!isAdded || view == null) return

        // A null location passes this check, since null differs from 0.0, so the lookup then runs
        // at 0.0, 0.0. A real fix lying exactly on the equator or the prime meridian is treated as
        // no fix.
        if (location?.latitude != 0.0 && location?.longitude != 0.0) {
            // Shows "searching" while the suspended lookup runs, and the result replaces it
            // afterwards.
            binding.tvAddress.text = getString(R.string.lf_searching)
            val addresses = getAddressList()

            if (addresses?.isNotEmpty() == true) {
                // Only the first address line of the single result is shown, and that text is what
                // Save and Map pass on.
                val addressText = addresses[0].getAddressLine(0)
                binding.tvAddress.text = addressText

                binding.buttonShare.alpha = 1f
                binding.buttonShare.isClickable = true
                binding.btnMap.alpha = 1f
                binding.btnMap.isClickable = true
                binding.btnSave.alpha = 1f
                binding.btnSave.isClickable = true
            } else {
                // A failed or empty lookup disables the buttons again, even if an earlier fix had
                // enabled them.
                binding.tvAddress.text =
                    getString(R.string.address_not_available)

                binding.buttonShare.alpha = 0.5f
                binding.buttonShare.isClickable = false
                binding.btnMap.alpha = 0.5f
                binding.btnMap.isClickable = false
                binding.btnSave.alpha = 0.5f
                binding.btnSave.isClickable = false
            }
        } else {
            binding.tvAddress.text = getString(R.string.lf_searching)

            binding.buttonShare.alpha = 0.5f
            binding.buttonShare.isClickable = false
            binding.btnMap.alpha = 0.5f
            binding.btnMap.isClickable = false
            binding.btnSave.alpha = 0.5f
            binding.btnSave.isClickable = false
        }
    }

    /**
     * Replaces the adapter's contents in place and redraws the whole list. An empty list only
     * hides the saved section and does not touch the adapter.
     */
    fun updateSavedAddresses(addresses: MutableList<MyAddress>) {
        if (addresses.isNotEmpty()) {
            adapter?.apply {
                this.addresses.clear()
                this.addresses.addAll(addresses)
                notifyDataSetChanged()
            }
            binding.layoutSaved.visibility = View.VISIBLE
        } else {
            binding.layoutSaved.visibility =
                View.GONE
        }
    }
}
