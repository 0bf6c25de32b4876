/*
 * Builds a settings dialog with a navigation section and an offline-maps section, either of which
 * constructor flags can hide, and shrinks it when compact is set. In onCreate the navigation
 * controls are wired to listener objects that receive this dialog and an index, and a coroutine
 * collects the repository state to redraw the switches, the unit radio group and the cursor
 * indicators. The offline section loads regions and collects their list into a RecyclerView
 * adapter. Both collectors run in the activity's lifecycleScope, so dismiss cancels them and
 * clears both Job fields before notifying dismissCallback and closing.
 */
package com.github.cyvirel.pirimap.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.github.cyvirel.pirimap.DismissCallback
import com.github.cyvirel.pirimap.data.model.PiriCursorStyle
import com.github.cyvirel.pirimap.data.model.RoutePreferences
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository
import com.github.cyvirel.pirimap.databinding.DialogSettingsBinding
import com.github.cyvirel.pirimap.databinding.IncludeSettingsNavigationBinding
import com.github.cyvirel.pirimap.databinding.IncludeSettingsOfflineBinding
import com.github.cyvirel.pirimap.util.PiriOfflineMapManager
import com.github.cyvirel.pirimap.util.applyClickListener
import com.github.cyvirel.pirimap.util.clearInteractionEffects
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * navigationEnabled and offlineEnabled decide both which sections are visible and which collectors
 * onCreate starts; compact changes only sizes, padding and the title's text size.
 */
class PiriMapSettingsDialog(
    @JvmField val activity: FragmentActivity,
    val repository: PiriNavRepository,
    val dismissCallback: DismissCallback,
    @JvmField val callback: () -> Unit,
    val navigationEnabled: Boolean,
    val offlineEnabled: Boolean,
    val compact: Boolean
) : CommonDialog<DialogSettingsBinding>(
    activity,
    DialogSettingsBinding::inflate
) {

    /**
     * Set only when navigationEnabled is true and null otherwise, so the safe call in dismiss
     * covers both cases.
     */
    private var profileJob: Job? = null
    /**
     * Set only when offlineEnabled is true, because onCreate returns before launching it
     * otherwise.
     */
    private var offlineJob: Job? = null

    /**
     * The collectors run in the activity's scope, not the dialog's, so they are cancelled first;
     * without this they would keep updating this dialog's views for as long as the activity lives.
     */
    override fun dismiss() {
        profileJob?.cancel()
        profileJob = null
        offlineJob?.cancel()
        offlineJob = null
        dismissCallback.invoke()
        super.dismiss()
    }

    /**
     * Scales by the screen density and truncates toward zero; for example, 200 dp at density 2.0
     * gives 400 px, and at 2.625 it gives 525 px.
     */
    private fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), activity.resources.displayMetrics).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        binding.root.clearInteractionEffects()
        // The shared button listener gets index 4 here, 0–3 for the cursor buttons and 5 for the
        // offline select button; what each index does is decided inside that listener.
        binding.exit.applyClickListener(SettingsButtonClickListener(this, 4))

        // Scroll area height: shorter in compact mode
        val scrollHeight = if (compact) dpToPx(200) else dpToPx(480)
        // The existing params are changed and then assigned back so the view lays itself out again
        // with 200 dp in compact mode or 480 dp otherwise.
        binding.settingsScroll.layoutParams = binding.settingsScroll.layoutParams.apply {
            height = scrollHeight
        }
        if (compact) {
            val width = dpToPx(320)
            binding.settingsCard.layoutParams = binding.settingsCard.layoutParams.apply {
                this.width = width
            }
            binding.settingsCard.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12))
            binding.title.textSize = 16f
        }

        // Apply feature visibility
        navigationBinding.root.visibility = if (navigationEnabled) View.VISIBLE else View.GONE
        // GONE rather than INVISIBLE, so a hidden section also gives up its space in the layout.
        offlineBinding.root.visibility = if (offlineEnabled) View.VISIBLE else View.GONE

        if (navigationEnabled) {
            // Navigation tab listeners
            val trackTint = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(
                    Color.parseColor("#00E676"), // Active thumb: green
                    Color.parseColor("#EA4F51")  // Inactive thumb: red
                )
            )
            val thumbTint = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(
                    Color.parseColor("#D1D5DB"),  // Active track: light gray
                    Color.parseColor("#D1D5DB")  // Inactive track: light gray
                )
            )
            // All three route switches share the same two tint lists: the checked state takes the
            // first colour, and the empty state set matches every other state.
            listOf(navigationBinding.switchTollways, navigationBinding.switchHighways, navigationBinding.switchFerries).forEach {
                it.thumbTintList = trackTint
                it.trackTintList = thumbTint
            }

            val textColor = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(
                    Color.parseColor("#03014B"), // Active: dark blue
                    Color.parseColor("#727785")  // Inactive: gray
                )
            )
            // Both unit labels use one list, so whichever radio button is checked shows the dark
            // colour and the other shows the gray one.
            navigationBinding.mile.setTextColor(textColor)
            navigationBinding.km.setTextColor(textColor)

            // Each listener object is built once and reattached after every sync below; indices 0,
            // 1 and 2 follow the order tolls, highways and ferries.
            val tollsListener = SettingsToggleListener(this, 0)
            val highwaysListener = SettingsToggleListener(this, 1)
            val ferriesListener = SettingsToggleListener(this, 2)
            val unitListener = DistanceUnitCheckListener(this)

            // Navigation visual button listeners
            navigationBinding.cursorDot.applyClickListener(SettingsButtonClickListener(this, 0))
            navigationBinding.cursorCar.applyClickListener(SettingsButtonClickListener(this, 1))
            navigationBinding.cursorCar2.applyClickListener(SettingsButtonClickListener(this, 2))
            navigationBinding.cursorMotorbike.applyClickListener(SettingsButtonClickListener(this, 3))

            // Keep the settings UI in sync with the navigation profile state
            profileJob = activity.lifecycleScope.launch {
                // collectLatest drops an unfinished pass when a newer state arrives, and each pass
                // rewrites every navigation control, so the UI follows the most recent repository
                // state.
                repository.state.collectLatest { navigationState ->
                    // Sync Switch states (without triggering listeners)
                    navigationBinding.switchTollways.setOnCheckedChangeListener(null)
                    navigationBinding.switchTollways.isChecked = navigationState.routePreferences.useTollways
                    navigationBinding.switchTollways.setOnCheckedChangeListener(tollsListener)

                    navigationBinding.switchHighways.setOnCheckedChangeListener(null)
                    navigationBinding.switchHighways.isChecked = navigationState.routePreferences.useHighways
                    navigationBinding.switchHighways.setOnCheckedChangeListener(highwaysListener)

                    navigationBinding.switchFerries.setOnCheckedChangeListener(null)
                    navigationBinding.switchFerries.isChecked = navigationState.routePreferences.useFerries
                    navigationBinding.switchFerries.setOnCheckedChangeListener(ferriesListener)

                    // Sync distance unit checked state (without triggering listeners)
                    navigationBinding.unitGroup.setOnCheckedChangeListener(null)
                    // useKm true checks the km button and false checks mile; check() notifies the
                    // group listener, which is why that listener was removed two lines above.
                    if (navigationState.useKm) {
                        navigationBinding.unitGroup.check(navigationBinding.km.id)
                    } else {
                        navigationBinding.unitGroup.check(navigationBinding.mile.id)
                    }
                    navigationBinding.unitGroup.setOnCheckedChangeListener(unitListener)

                    // Sync cursor style indicators
                    val activeColor = ColorStateList.valueOf(Color.parseColor("#00E676")) // Active: green
                    val inactiveColor = ColorStateList.valueOf(Color.parseColor("#D1D5DB")) // Inactive: light gray

                    // Reset all buttons to inactive
                    navigationBinding.indicatorDot.backgroundTintList = inactiveColor
                    navigationBinding.indicatorCar.backgroundTintList = inactiveColor
                    navigationBinding.indicatorCar2.backgroundTintList = inactiveColor
                    navigationBinding.indicatorMotorbike.backgroundTintList = inactiveColor

                    // Highlight the active cursor style
                    when (navigationState.cursorStyle) {
                        PiriCursorStyle.DOT -> {
                            navigationBinding.indicatorDot.backgroundTintList = activeColor
                        }
                        PiriCursorStyle.CAR -> {
                            navigationBinding.indicatorCar.backgroundTintList = activeColor
                        }
                        PiriCursorStyle.CAR_2 -> {
                            navigationBinding.indicatorCar2.backgroundTintList = activeColor
                        }
                        PiriCursorStyle.MOTORBIKE -> {
                            navigationBinding.indicatorMotorbike.backgroundTintList = activeColor
                        }
                        // Six styles share four indicators, so both truck styles light the car
                        // indicator.
                        PiriCursorStyle.TRUCK, PiriCursorStyle.TRUCK_2 -> {
                            // Truck/truck_2 not available as indicator, default to car
                            navigationBinding.indicatorCar.backgroundTintList = activeColor
                        }
                    }
                }
            }
        }

        // Without the offline section the method ends here, leaving offlineJob null and the
        // select-area button with no listener.
        if (!offlineEnabled) return

        // Offline tab
        PiriOfflineMapManager.loadRegions(activity)
        val adapter = com.github.cyvirel.pirimap.data.adapter.OfflineRegionAdapter(
            OfflineRegionDeleteCallback(this)
        )

        offlineBinding.offlineRegionsList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        offlineBinding.offlineRegionsList.adapter = adapter

        offlineJob = activity.lifecycleScope.launch {
            // Each emitted list replaces the adapter's list and triggers a full rebind; an empty
            // list shows the empty-state text in place of the RecyclerView.
            PiriOfflineMapManager.regions.collectLatest { regions ->
                val isEmpty = regions.isEmpty()
                offlineBinding.offlineEmptyText.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
                offlineBinding.offlineRegionsList.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
                adapter.regions = regions
                adapter.notifyDataSetChanged()
            }
        }

        offlineBinding.offlineSelectAreaBtn.applyClickListener(SettingsButtonClickListener(this, 5))
    }

    /**
     * Both getters read the included layouts through binding on each access instead of caching
     * them.
     */
    val navigationBinding: IncludeSettingsNavigationBinding
        get() = binding.navigationSettingsContainer

    val offlineBinding: IncludeSettingsOfflineBinding
        get() = binding.offlineSettingsContainer

    /**
     * Each of the four cursor-style functions writes one fixed style; the indicators change only
     * once the repository's state flow emits that style to the collector in onCreate.
     */
    internal suspend fun updateCursorStyleDot() {
        repository.updateCursorStyle(PiriCursorStyle.DOT)
    }

    internal suspend fun updateCursorStyleCar() {
        repository.updateCursorStyle(PiriCursorStyle.CAR)
    }

    internal suspend fun updateCursorStyleCar2() {
        repository.updateCursorStyle(PiriCursorStyle.CAR_2)
    }

    internal suspend fun updateCursorStyleMotorbike() {
        repository.updateCursorStyle(PiriCursorStyle.MOTORBIKE)
    }

    /**
     * The three route-preference functions behave the same way: each passes the complete
     * RoutePreferences object, as built by the caller, to updateRoutePreferences.
     */
    internal suspend fun updateTollways(routePreferences: RoutePreferences) {
        repository.updateRoutePreferences(routePreferences)
    }

    internal suspend fun updateHighways(routePreferences: RoutePreferences) {
        repository.updateRoutePreferences(routePreferences)
    }

    internal suspend fun updateFerries(routePreferences: RoutePreferences) {
        repository.updateRoutePreferences(routePreferences)
    }

    /**
     * true means kilometres, which matches the useKm branch that the collector uses to pick the km
     * radio button.
     */
    internal suspend fun updateUnit(value: Boolean) {
        repository.updateUseKm(value)
    }

    /** The Java buttons' coroutine bodies ($bindUi$3$1 … $6$1): cursor style 0–3 in the activity's scope. */
    fun launchCursorStyleUpdate(index: Int): Job = activity.lifecycleScope.launch {
        when (index) {
            0 -> updateCursorStyleDot()
            1 -> updateCursorStyleCar()
            2 -> updateCursorStyleCar2()
            else -> updateCursorStyleMotorbike()
        }
    }

    /** The unit radio group's coroutine body ($bindUi$unitListener$1$1). */
    fun launchUnitUpdate(useKm: Boolean): Job = activity.lifecycleScope.launch { updateUnit(useKm) }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * These companion functions take the dialog as an explicit argument and forward to its
         * matching instance method, giving callers a static-style entry point for each route
         * preference.
         */
        internal suspend fun applyTollwaysPreference(dialog: PiriMapSettingsDialog, preferences: RoutePreferences) =
            dialog.updateTollways(preferences)

        internal suspend fun applyHighwaysPreference(dialog: PiriMapSettingsDialog, preferences: RoutePreferences) =
            dialog.updateHighways(preferences)

        internal suspend fun applyFerriesPreference(dialog: PiriMapSettingsDialog, preferences: RoutePreferences) =
            dialog.updateFerries(preferences)
    }
}
