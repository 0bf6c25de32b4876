package com.bridatro.maps.gpslocation.apps.ui.fragments.nearby

import android.os.Bundle
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.NearbyPlace
import com.bridatro.maps.gpslocation.apps.databinding.ItemNearbyBinding
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.github.cyvirel.utils.integration.CommonMenuClick
import com.github.cyvirel.utils.utilities.NavigationUtils

/**
 * Binds one category row of NearbyFragment: name and icon; a touch goes through the menu-click gate
 * to nearbyMapFragment with the place under "item". The named form of the R8-merged lambdas
 * androidx.compose.foundation.text.selection.t case 8, MultiActionClickListener case 3 and
 * SwitchFunction1 case 24, which stay out of the build with the Compose, ads and other screens'
 * cases merged into them.
 */
class NearbyItemBinder(val fragment: NearbyFragment) : (ItemNearbyBinding, NearbyPlace, Int) -> Unit {
    override fun invoke(binding: ItemNearbyBinding, place: NearbyPlace, position: Int) {
        binding.name.text = place.name
        binding.image.setImageResource(place.thumbnailUrlResId)
        binding.root.setTouchClickListener({ _ ->
            CommonMenuClick.whenContextReady {
                if (!fragment.isAdded) return@whenContextReady
                val bundle = Bundle()
                bundle.putSerializable("item", place)
                NavigationUtils.navigateSafely(fragment.navController, R.id.nearbyMapFragment, bundle)
            }
        })
    }
}
