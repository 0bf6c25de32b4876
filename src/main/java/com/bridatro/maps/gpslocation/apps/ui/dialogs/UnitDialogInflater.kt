/*
 * Function object that inflates DialogUnitBinding from a LayoutInflater, matching a
 * (LayoutInflater) -> DialogUnitBinding function type.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs

import android.view.LayoutInflater
import com.bridatro.maps.gpslocation.apps.databinding.DialogUnitBinding

internal class UnitDialogInflater protected constructor() : (LayoutInflater) -> DialogUnitBinding {

    override fun invoke(inflater: LayoutInflater) = DialogUnitBinding.inflate(inflater)

}
