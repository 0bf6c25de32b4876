/*
 * Shows the no-internet layout with a close button that dismisses it; every dismissal then runs a
 * NoInternetDismissListener.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs

import android.os.Bundle
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.github.cyvirel.base.layout.IconType
import com.bridatro.maps.gpslocation.apps.databinding.DialogNoInternetBinding

class NoInternetDialog protected constructor() : CommonDialog<DialogNoInternetBinding>(null, null, null) {

        override fun navigationBarIconType(): IconType = IconType.LIGHT
        override fun statusBarIconType(): IconType = IconType.LIGHT

        companion object {
            const val DEFAULT_CODE = 0
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            binding.close.setOnClickListener { dismiss() }
            // Registered on the dialog itself rather than in the click handler, so any dismissal
            // path, not only the close button, reaches this listener.
            setOnDismissListener(NoInternetDismissListener())
        }

}
