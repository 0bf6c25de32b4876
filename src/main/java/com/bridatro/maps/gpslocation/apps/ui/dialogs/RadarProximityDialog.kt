/*
 * Cancelable radar proximity dialog with light bar icons and isBlur returning false; beyond
 * styling its root and allowing dismissal it adds no behaviour.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.github.cyvirel.base.layout.IconType
import com.bridatro.maps.gpslocation.apps.databinding.DialogRadarProximityBinding

class RadarProximityDialog(activity: FragmentActivity) : CommonDialog<DialogRadarProximityBinding>(
    activity,
    DialogRadarProximityBinding::inflate
) {

    override fun isBlur(): Boolean
        = false
    override fun statusBarIconType(): IconType = IconType.LIGHT
    override fun navigationBarIconType(): IconType = IconType.LIGHT


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A transparent root leaves only the layout's child views visible over the screen behind.
        binding.root.setBackgroundResource(android.R.color.transparent)

        // Ensure cancelable
        setCancelable(true)
        // Besides back, a tap outside the dialog now cancels it.
        setCanceledOnTouchOutside(true)

    }


}
