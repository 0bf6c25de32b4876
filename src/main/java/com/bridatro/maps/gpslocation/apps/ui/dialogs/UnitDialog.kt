package com.bridatro.maps.gpslocation.apps.ui.dialogs

import android.os.Bundle
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.github.cyvirel.utils.extensions.capitalizeFirst
import com.bridatro.maps.gpslocation.apps.databinding.DialogUnitBinding

class UnitDialog protected constructor() :
    CommonDialog<DialogUnitBinding>(null, null, null) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press can close the dialog without a unit being picked.
        setCancelable(true)

        // Label text comes from the layout and is rewritten on each creation.
        binding.tvKm.let {
            it.text = it.text.toString().capitalizeFirst()
        }
        binding.tvMile.let {
            it.text = it.text.toString().capitalizeFirst()
        }
        throw NullPointerException()
    }
}
