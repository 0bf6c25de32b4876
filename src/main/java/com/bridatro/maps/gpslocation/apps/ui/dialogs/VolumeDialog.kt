/*
 * Volume picker: the SeekBar starts at initialVolume, each released drag is reported through
 * onVolumeChanged, and the right button passes the final progress to onSave before dismissing. The
 * left button and back dismiss without onSave, though earlier drags have already been reported.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs

import android.app.Activity
import android.os.Bundle
import android.widget.SeekBar
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.bridatro.maps.gpslocation.apps.databinding.DialogVolumeBinding
import com.bridatro.maps.gpslocation.apps.ui.fragments.radar.RadarVolumeListener

class VolumeDialog(
    val activity: Activity,
    val initialVolume: Int,
    val onVolumeChanged: RadarVolumeListener,
    val onSave: RadarVolumeListener
) :
    CommonDialog<DialogVolumeBinding>(
        activity, DialogVolumeBinding::inflate) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)

        binding.apply {
            // SeekBar clamps this to its range, so an initialVolume above the layout's max shows
            // as the max.
            sbVolume.progress = initialVolume

            sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Reporting only on release, not in onProgressChanged, gives one call per drag
                    // instead of one per step.
                    onVolumeChanged.invoke(seekBar?.progress ?: initialVolume)
                }
            })

            dialogButtonRight.setOnClickListener {
                onSave.invoke(sbVolume.progress)
                dismiss()
            }

            dialogButtonLeft.setOnClickListener { dismiss() }
        }
    }


}
