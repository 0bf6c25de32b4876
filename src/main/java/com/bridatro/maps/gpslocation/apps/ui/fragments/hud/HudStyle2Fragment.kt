/*
 * Same landscape HUD flow as HudStyle1Fragment, but with the status and navigation bars hidden
 * while it is resumed. Values come from the activity-scoped RadarHudViewModel; onViewCreated logs
 * its own screen event, locks landscape, sets unit labels, binds values through the inherited
 * bindHudValues, registers handlePoiAlert, then calls setupAnimations and prepareAlarm. onDestroy
 * clears the POI callback and returns the activity to portrait.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.hud

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.extensions.setOrientationSafely
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.databinding.FragmentHudStyle2Binding
import com.bridatro.maps.gpslocation.apps.utils.PrefUtils
import java.util.Locale

class HudStyle2Fragment : HudStyleFragment() {

    private lateinit var binding: FragmentHudStyle2Binding
    /**
     * One instance per activity, shared with HudStyle1Fragment, which also writes poiCallback on
     * it.
     */
    private val viewModel: RadarHudViewModel by activityViewModels()

    override val hudViewModel: RadarHudViewModel get() = viewModel

    /**
     * Depends on binding, so it is usable only once onCreateView has run.
     */
    override fun getRootLayout(): ConstraintLayout = binding.root

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHudStyle2Binding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        // Drops the reference to this fragment's handlePoiAlert so the view model, which outlives
        // this fragment, never calls into it after destruction.
        viewModel.poiCallback = null
        activity?.setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        super.onDestroy()
    }

    override fun onResume() {
        // Bars are hidden here on each resume and shown again by HudListFragment.onResume after
        // navigating back.
        applyFragmentStatusBar(ScreenType.HIDE, IconType.LIGHT)
        applyFragmentNavigationBar(ScreenType.HIDE, IconType.LIGHT)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            FirebaseUtils.logEvent(it, "hud_style_2_screen_seen")
            it.setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }

        binding.ivBack.setOnClickListener { findNavController().navigateUp() }

        binding.tvSpeedUnit.text = PrefUtils.getSpeedUnit(ContextShare.getContext())
        // Only an exact "KMPH" gives "kmph"; every other stored value, including an unknown one,
        // gives "mph".
        binding.tvMaxSpeedUnit.text =
            if (PrefUtils.getSpeedUnit(ContextShare.getContext()) == "KMPH") "KMPH".lowercase() else "MPH".lowercase()

        // Example: "KM" shows "km", while "MI" or any other value shows the localized mile string
        // in lowercase.
        binding.tvDistanceUnit.text =
            if (PrefUtils.getDistanceUnit(ContextShare.getContext()) == "KM") "KM".lowercase()
            else getString(R.string.mile).lowercase(Locale.getDefault())

        bindHudValues(
            viewLifecycleOwner, viewModel,
            binding.tvDistance, binding.tvMaxSpeed, binding.tvSpeed, binding.tvSpeedLimit,
            binding.btnRotateHud
        )

        // Registered only after the values are bound, and cleared again in onDestroy.
        viewModel.poiCallback = ::handlePoiAlert

        setupAnimations()
        prepareAlarm()
    }

}
