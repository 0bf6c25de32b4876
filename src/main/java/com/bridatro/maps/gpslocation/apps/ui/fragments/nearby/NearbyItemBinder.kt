package com.bridatro.maps.gpslocation.apps.ui.fragments.nearby

import androidx.compose.foundation.text.input.internal.SwitchFunction1
import com.bridatro.maps.gpslocation.apps.data.model.NearbyPlace
import com.bridatro.maps.gpslocation.apps.databinding.ItemNearbyBinding
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.github.cyvirel.utils.integration.CommonMenuClick

/**
 * Binds one category row of NearbyFragment: name and icon; a touch goes through the menu-click gate
 * to nearbyMapFragment with the place under "item". The named form of the R8-merged lambdas
 * androidx.compose.foundation.text.selection.t case 8 and MultiActionClickListener case 3, which stay
 * out of the build with the Compose, ads and other screens' cases merged into them; its navigation is
 * SwitchFunction1 case 24.
 */
class NearbyItemBinder(val fragment: NearbyFragment) : (ItemNearbyBinding, NearbyPlace, Int) -> Unit {
    override fun invoke(binding: ItemNearbyBinding, place: NearbyPlace, position: Int) {
        binding.name.text = place.name
        binding.image.setImageResource(place.thumbnailUrlResId)
        binding.root.setTouchClickListener({ _ ->
            CommonMenuClick.whenContextReady {
                if (!fragment.isAdded) return@whenContextReady
                // the merged case 24: to nearbyMapFragment with the place under "item"
                SwitchFunction1(24, fragment, place).invoke(null)
            }
        })
    }
}
