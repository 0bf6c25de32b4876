/*
 * Shows the third HUD layout in landscape, full screen, wiring its views to the shared radar view
 * model and to the alarm and fade logic inherited from HudStyleFragment. onViewCreated sets units,
 * binds the LiveData texts, registers updateUI as the alert callback, then builds the animations
 * and the alarm player. onDestroy unhooks the callback and returns the activity to portrait.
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
import com.bridatro.maps.gpslocation.apps.databinding.FragmentHudStyle3Binding
import com.bridatro.maps.gpslocation.apps.utils.PrefUtils
import java.util.Locale

class HudStyle3Fragment : HudStyleFragment() {

    private lateinit var binding: FragmentHudStyle3Binding
    override val hudViewModel: RadarHudViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentHudStyle3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getRootLayout(): ConstraintLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen event is logged and landscape is forced only when the fragment is attached to
        // an activity.
        activity?.let { act ->
            FirebaseUtils.logEventWithoutParams(act, "hud_style_3_screen_seen")
            act.setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }

        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
        binding.tvSpeedUnit.text = PrefUtils.getSpeedUnit(ContextShare.getCurrentContext())
        // The max speed unit is "kmph" only when the stored speed unit is exactly "KMPH"; any
        // other stored value shows "mph".
        binding.tvMaxSpeedUnit.text = if (PrefUtils.getSpeedUnit(ContextShare.getCurrentContext()) == "KMPH") "KMPH".lowercase() else "MPH".lowercase()
        // Any stored distance unit other than exactly "KM" shows the localized mile string in
        // lower case.
        binding.tvDistanceUnit.text = if (PrefUtils.getDistanceUnit(ContextShare.getCurrentContext()) == "KM") "KM".lowercase() else getString(R.string.mile).lowercase(Locale.getDefault())

        // The observers are tied to viewLifecycleOwner, so they stop when this fragment's view is
        // destroyed.
        bindHudValues(viewLifecycleOwner, hudViewModel, binding.tvDistance, binding.tvMaxSpeed, binding.tvSpeed, binding.tvSpeedLimit, binding.btnRotateHud)
        // From here on, radar updates in the view model drive the alarm and the fade on this
        // screen's root layout.
        hudViewModel.poiCallback = ::updateUI

        // setupAnimations must run before any alert reaches updateUI, because the fade animations
        // are lateinit.
        setupAnimations()
        prepareAlarm()
    }

    override fun onResume() {
        // The bars are hidden before super.onResume, which then sets the keep-screen-on flag.
        applyFragmentStatusBar(screenType = ScreenType.HIDE, iconType = IconType.LIGHT)
        applyFragmentNavigationBar(screenType = ScreenType.HIDE, iconType = IconType.LIGHT)
        super.onResume()
    }

    override fun onDestroy() {
        // Cleared so the activity-scoped view model no longer calls into this destroyed fragment.
        hudViewModel.poiCallback = null
        activity?.let { it.setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) }
        super.onDestroy()
    }
}
