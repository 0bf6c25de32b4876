package com.bridatro.maps.gpslocation.apps.ui.fragments.hud

import com.bridatro.maps.gpslocation.apps.R

/**
 * The HUD styles of the HUD list, in its order, each with its screen, picture and title. Neon is
 * free; the others open with premium, their saved unlock flag ([prefKey] in rds_settings) or the
 * unlock the list's click gate grants.
 */
enum class HudStyle(val prefKey: String?) {
    Neon(null),
    Classic("hud_style_classic_unlocked"),
    Excited("hud_style_excited_unlocked");

    /** The key the unlock is saved under (the style's name for the free style). */
    fun prefKey(): String = prefKey ?: "hud_style_${name.lowercase()}_unlocked"

    /** The nav destination of the style's HUD screen. */
    fun navActionId(): Int = when (this) {
        Neon -> R.id.hudStyle1Fragment
        Classic -> R.id.hudStyle2Fragment
        Excited -> R.id.hudStyle3Fragment
    }

    fun imageRes(): Int = when (this) {
        Neon -> R.drawable.img_hud_neon
        Classic -> R.drawable.img_hud_classic
        Excited -> R.drawable.img_hud_excited
    }

    fun titleRes(): Int = when (this) {
        Neon -> R.string.neon
        Classic -> R.string.classic
        Excited -> R.string.excited
    }

}
