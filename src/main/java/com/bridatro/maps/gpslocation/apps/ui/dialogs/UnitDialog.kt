/*
 * Lets the user pick kilometres or miles; a tap saves the matching distance and speed units
 * through PrefUtils and dismisses.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs

import android.os.Bundle
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.github.cyvirel.utils.extensions.capitalizeFirst
import com.bridatro.maps.gpslocation.apps.databinding.DialogUnitBinding
import com.bridatro.maps.gpslocation.apps.utils.Constants
import com.bridatro.maps.gpslocation.apps.utils.PrefUtils

class UnitDialog(activity: android.app.Activity) :
    CommonDialog<DialogUnitBinding>(activity, DialogUnitBinding::inflate) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back dismisses without calling saveUnits, so the previously saved units stay.
        setCancelable(true)

        binding.tvKm.let {
            it.text = it.text.toString().capitalizeFirst()
        }
        binding.tvMile.let {
            it.text = it.text.toString().capitalizeFirst()
        }
        // Kilometres go with km/h and miles with mph; history and HUD read both.
        binding.tvKm.setOnClickListener {
            // Enum constant names are what gets stored, such as "KM" and "KMPH", so renaming a
            // constant changes the saved value.
            PrefUtils.saveUnits(context, Constants.DistanceUnits.KM.name, Constants.SpeedUnits.KMPH.name)
            dismiss()
        }
        binding.tvMile.setOnClickListener {
            PrefUtils.saveUnits(context, Constants.DistanceUnits.MI.name, Constants.SpeedUnits.MPH.name)
            dismiss()
        }
    }
}
