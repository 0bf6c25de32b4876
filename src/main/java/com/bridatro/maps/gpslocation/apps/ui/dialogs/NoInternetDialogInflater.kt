/*
 * Function object that inflates the no-internet dialog's binding from a LayoutInflater, matching a
 * (LayoutInflater) -> DialogNoInternetBinding function type.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs

import android.view.LayoutInflater
import com.bridatro.maps.gpslocation.apps.databinding.DialogNoInternetBinding

internal class NoInternetDialogInflater protected constructor() : (LayoutInflater) -> DialogNoInternetBinding {

    override fun invoke(inflater: LayoutInflater) = DialogNoInternetBinding.inflate(inflater)

}
