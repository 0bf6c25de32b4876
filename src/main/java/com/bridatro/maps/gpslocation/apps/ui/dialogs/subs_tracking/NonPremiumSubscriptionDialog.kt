/*
 * Subscription-tracking dialog for users without premium, shown with dark bar icons. Its close and
 * continue buttons both hand taps to a SubscriptionTrackingClickListener bound to this dialog, and
 * the two are told apart only by the codes 0 and 1.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs.subs_tracking

import android.app.Activity
import android.os.Bundle
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.github.cyvirel.base.layout.IconType
import com.bridatro.maps.gpslocation.apps.databinding.DialogSubsTrackBinding

class NonPremiumSubscriptionDialog(
    private val activity: Activity,
) : CommonDialog<DialogSubsTrackBinding>(activity, DialogSubsTrackBinding::inflate) {

    override fun statusBarIconType(): IconType = IconType.DARK

    override fun navigationBarIconType(): IconType = IconType.DARK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This uses plain setOnClickListener, unlike the tagged setTouchClickListener calls in the
        // paywall dialogs.
        binding.buttonClose.setOnClickListener(
            SubscriptionTrackingClickListener(
                this,
                0
            )
        )

        binding.buttonContinue.setOnClickListener(
            SubscriptionTrackingClickListener(
                this,
                1
            )
        )
    }
}
