/*
 * Shows a landscape HUD whose values come from a RadarHudViewModel shared at activity scope, with
 * visible status and navigation bars. onCreateView inflates the binding, and onViewCreated logs a
 * screen event, locks landscape, fills the unit labels from PrefUtils, then calls the inherited
 * bindHudValues, registers handlePoiAlert and finally runs setupAnimations and prepareAlarm.
 * onDestroy undoes the view model callback and the orientation lock.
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
import com.bridatro.maps.gpslocation.apps.databinding.FragmentHudStyle1Binding
import com.bridatro.maps.gpslocation.apps.utils.PrefUtils
import java.util.Locale

class HudStyle1Fragment : HudStyleFragment() {

    private lateinit var binding: FragmentHudStyle1Binding
    /**
     * Scoped to the activity, so the same instance outlives this fragment and is reached by every
     * fragment of that activity using activityViewModels.
     */
    private val viewModel: RadarHudViewModel by activityViewModels()

    override val hudViewModel: RadarHudViewModel get() = viewModel

    /**
     * Valid only after onCreateView, because binding is lateinit.
     */
    override fun getRootLayout(): ConstraintLayout = binding.root

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHudStyle1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // The callback is a bound reference to this fragment; clearing it stops the longer-lived
        // view model from keeping this fragment and calling into it.
        viewModel.poiCallback = null
        activity?.setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        applyFragmentStatusBar(ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            FirebaseUtils.logEvent(it, "hud_style_1_screen_seen")
            it.setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }

        binding.ivBack.setOnClickListener { findNavController().navigateUp() }

        binding.tvSpeedUnit.text = PrefUtils.getSpeedUnit(ContextShare.getContext())
        // Any stored value other than "KMPH" gives "mph": "KMPH" becomes "kmph", "MPH" becomes
        // "mph". tvSpeedUnit above shows the stored value unchanged.
        binding.tvMaxSpeedUnit.text =
            if (PrefUtils.getSpeedUnit(ContextShare.getContext()) == "KMPH") "KMPH".lowercase() else "MPH".lowercase()

        // "KM" gives "km"; every other value falls back to the localized mile string, lowercased
        // in the default locale.
        binding.tvDistanceUnit.text =
            if (PrefUtils.getDistanceUnit(ContextShare.getContext()) == "KM") "KM".lowercase()
            else getString(R.string.mile).lowercase(Locale.getDefault())

        // Receives viewLifecycleOwner rather than the fragment, so anything it ties to a lifecycle
        // ends with this view.
        bindHudValues(
            viewLifecycleOwner, viewModel,
            binding.tvDistance, binding.tvMaxSpeed, binding.tvSpeed, binding.tvSpeedLimit,
            binding.btnRotateHud
        )

        viewModel.poiCallback = ::handlePoiAlert

        setupAnimations()
        prepareAlarm()
    }

}
