/*
 * Shows the saved trip history with its totals and starts new trips. loadHistory is the one
 * refresh path: it reads a JSON list of History from the "rds_settings" preferences, sums the
 * distances, averages the positive speeds, writes both totals and switches between the list and
 * the empty layout. It runs after the view is created, on every resume and whenever the adapter
 * reports a deletion. The start button requests fine location with a
 * StartNewTripPermissionListener, which opens the radar map.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.radar

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.base.view.CommonFragment
import com.github.cyvirel.pirimap.util.PiriMapLocationAccess
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.integration.CommonMenuClick
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.History
import com.bridatro.maps.gpslocation.apps.databinding.FragmentHistoryBinding
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity
import com.bridatro.maps.gpslocation.apps.ui.adapters.HistoryAdapter
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarHelper
import com.bridatro.maps.gpslocation.apps.utils.Utils

class RadarHistoryFragment :
    CommonFragment<FragmentHistoryBinding>(FragmentHistoryBinding::inflate),
    View.OnClickListener {

    /**
     * The adapter belongs to the fragment, not to its view. Its delete callback re-reads the
     * stored list, so the totals and rows match what is saved.
     */
    private val adapter = HistoryAdapter().apply { items = ArrayList(); onHistoryDeleted = { loadHistory() } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFragmentStatusBar(this, ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(this, ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onResume() {
        super.onResume()
        // On first display loadHistory runs twice, first from onViewCreated and then here. Each
        // call re-reads the preferences, so changes made elsewhere show when the user returns.
        loadHistory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            FirebaseUtils.logEventWithoutParams(it, "radar_history_screen_seen")
            // The host is expected to be MainActivity
            it as MainActivity
        }
        ToolbarHelper.setTitle(getString(R.string.brief_of_trip))

        binding.rvHistory.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHistory.adapter = adapter
        binding.btnStartNewTrip.setOnClickListener(this)

        loadHistory()
    }

    fun loadHistory() {
        // Guards the resume and delete-callback paths, because requireContext throws
        // IllegalStateException once the fragment is detached.
        if (!isAdded) return
        val context = requireContext()

        val preferences =
            context.getSharedPreferences("rds_settings", Context.MODE_PRIVATE)
        val gson = Gson()
        val historyJson =
            preferences.getString("rds_history_list_key", "")

        // A missing key yields the default "", which, like an empty stored value, gives an empty
        // list without any parsing.
        val historyList: MutableList<History> = if (!TextUtils.isEmpty(historyJson)) {
            val type = object : TypeToken<MutableList<History>>() {}.type
            gson.fromJson(historyJson, type)
        } else {
            ArrayList()
        }

        var totalDistanceKm = 0
        var totalSpeed = 0
        var validSpeedCount = 0

        for (history in historyList) {
            // Values that are not whole numbers count as 0, so a distance of "3.5" adds nothing to
            // the total.
            val distance = history.distance.toIntOrNull() ?: 0
            totalDistanceKm += distance

            val speed = history.averageSpeed.toIntOrNull() ?: 0
            // Only positive speeds enter the average, so zero or unparseable entries do not pull
            // it down. Example: "40", "0" and "61" give 101 / 2 = 50 by integer division.
            if (speed > 0) {
                totalSpeed += speed
                validSpeedCount++
            }
        }

        // With no positive speed the average is 0, which avoids a division by zero.
        val averageSpeed = if (validSpeedCount > 0) totalSpeed / validSpeedCount else 0

        binding.tvTotalDistance.text =
            Utils.formatDistance(requireContext(), totalDistanceKm.toString())
        binding.tvAverageSpeed.text =
            Utils.formatSpeed(requireContext(), averageSpeed.toString())

        if (historyList.isEmpty()) {
            binding.rvHistory.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
            adapter.items.clear()
            adapter.items = ArrayList()
            adapter.notifyDataSetChanged()
        } else {
            binding.rvHistory.visibility = View.VISIBLE
            binding.layoutEmpty.visibility = View.GONE
            // The old list is emptied before the freshly parsed one replaces it, and
            // notifyDataSetChanged redraws every row.
            adapter.items.clear()
            adapter.items = historyList
            adapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        v ?: return

        when (v.id) {
            binding.btnStartNewTrip.id -> {
                if (!isAdded) return
                (activity as? MainActivity)?.let { activity ->
                    CommonMenuClick.whenContextReady {
                        PiriMapLocationAccess.ensureFineLocation(
                            activity,
                            StartNewTripPermissionListener(this, activity)
                        )
                    }
                }
            }
        }
    }

}
