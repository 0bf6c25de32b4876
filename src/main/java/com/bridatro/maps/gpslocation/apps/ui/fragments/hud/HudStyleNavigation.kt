/*
 * Navigates with the fragment's nav controller to the navigation action of one HUD style when
 * invoked.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.hud

import com.github.cyvirel.utils.utilities.NavigationUtils

class HudStyleNavigation(private val fragment: HudListFragment, private val style: HudStyle) :
    () -> Unit {
    override fun invoke() {
        NavigationUtils.navigateSafely(fragment.navController, style.navActionId())
    }
}
