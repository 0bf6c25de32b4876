/*
 * Runs the radar settings screen, with one row that opens a volume dialog and two rows that toggle
 * stored booleans for voice and fade warnings. The binding is inflated in onCreateView, and
 * onViewCreated then wires every row to onClick and sets each switch image from the stored value.
 * Each toggle shows the new state first, then saves the inverted value, then calls
 * Utils.notifySettingsChanged. onDestroy releases any MediaPlayer held in mediaPlayer.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.radar

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyFragmentNavigationBar
import com.github.cyvirel.base.layout.applyFragmentStatusBar
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.extensions.capitalizeFirst
import com.github.cyvirel.utils.extensions.setSingleClickListener
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.databinding.FragmentRadarSettingsBinding
import com.bridatro.maps.gpslocation.apps.ui.dialogs.VolumeDialog
import com.bridatro.maps.gpslocation.apps.utils.PrefUtils
import com.bridatro.maps.gpslocation.apps.utils.RadarUtils
import com.bridatro.maps.gpslocation.apps.utils.Utils

class RadarSettingsFragment : Fragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView, so touching it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRadarSettingsBinding

    @JvmField var mediaPlayer: MediaPlayer? = null
    @JvmField var isVoiceMuted = false

    /**
     * Picks the branch by comparing the clicked view's id with each button's id; a null view
     * matches no branch and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            binding.btnVolume.id -> {
                // Returns before building the dialog, so no dialog is shown when the activity
                // cannot be used.
                if (RadarUtils.isActivityUnusable(activity)) return
                // Starts the dialog at the stored volume level and gives it two
                // RadarVolumeListener instances bound to this fragment, told apart only by their
                // second argument, 0 or 1.
                VolumeDialog(
                    ContextShare.requireActivity(),
                    PrefUtils.getVolumeLevel(activity),
                    RadarVolumeListener(this, 0),
                    RadarVolumeListener(this, 1),
                ).show()
            }

            binding.btnVoiceWarning.id -> {
                // Voice warnings default to enabled when nothing is stored
                val voiceEnabled = activity?.getSharedPreferences("rds_settings", Context.MODE_PRIVATE)
                    ?.getBoolean("voice_enabled", true) ?: true
                // The image shows the state after the flip: a stored true (or nothing stored)
                // gives switch_off, and false is saved below.
                binding.ivSwitchVoice.setImageResource(
                    if (!voiceEnabled) R.drawable.switch_on else R.drawable.switch_off
                )
                // Saves the inverse of the value just read, then tells listeners the settings
                // changed.
                PrefUtils.saveBoolean(activity, "voice_enabled", !voiceEnabled)
                Utils.notifySettingsChanged(activity)
            }

            binding.btnAnimationWarning.id -> {
                // Both reads of isFadeWarnEnabled happen before the save, so both see the old
                // value; for example, a stored true shows switch_off and saves false.
                binding.ivSwitchAnimation.setImageResource(
                    if (!PrefUtils.isFadeWarnEnabled(activity)) R.drawable.switch_on else R.drawable.switch_off
                )
                PrefUtils.saveBoolean(activity, "fade_warn_enabled", !PrefUtils.isFadeWarnEnabled(activity))
                Utils.notifySettingsChanged(activity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both bars are shown with light icons.
        applyFragmentStatusBar(this, ScreenType.SHOW, IconType.LIGHT)
        applyFragmentNavigationBar(this, ScreenType.SHOW, IconType.LIGHT)
    }

    override fun onDestroy() {
        // Released before super.onDestroy and then nulled, so a later call cannot release the same
        // player twice.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRadarSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the screen view, capitalises the first letter of each row label, then wires clicks
        // and sets the initial switch images.
        FirebaseUtils.logEventWithoutParams(ContextShare.getCurrentContext(), "radar_settings_screen_seen")
        binding.tvVolumeLabel.text = getString(R.string.settings_volume).capitalizeFirst()
        binding.tvVoiceLabel.text = getString(R.string.settings_warning_voice).capitalizeFirst()
        binding.tvAnimationLabel.text = getString(R.string.settings_warning_animation).capitalizeFirst()

        binding.btnVolume.setSingleClickListener(this)
        binding.btnVoiceWarning.setSingleClickListener(this)
        binding.btnAnimationWarning.setSingleClickListener(this)
        // Uses the same store, key and default of true as the voice toggle, so with nothing saved
        // the switch starts on.
        val voiceEnabled = activity?.getSharedPreferences("rds_settings", Context.MODE_PRIVATE)
            ?.getBoolean("voice_enabled", true) ?: true
        binding.ivSwitchVoice.setImageResource(
            if (voiceEnabled) R.drawable.switch_on else R.drawable.switch_off
        )
        binding.ivSwitchAnimation.setImageResource(
            if (PrefUtils.isFadeWarnEnabled(activity)) R.drawable.switch_on else R.drawable.switch_off
        )
    }
}
