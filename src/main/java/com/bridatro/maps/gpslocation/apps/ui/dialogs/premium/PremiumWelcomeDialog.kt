/*
 * Welcome dialog for premium users, with one ready button that dismisses it.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs.premium

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.bridatro.maps.gpslocation.apps.databinding.DialogPremiumWelcomeBinding

class PremiumWelcomeDialog(activity: FragmentActivity) : CommonDialog<DialogPremiumWelcomeBinding>(activity, DialogPremiumWelcomeBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The second argument is null here, where the paywall passes a string such as
        // "premium_dialog_close"; the tap only calls dismiss.
        binding.buttonReady.setTouchClickListener({
            dismiss()
        }, null)
    }
}
