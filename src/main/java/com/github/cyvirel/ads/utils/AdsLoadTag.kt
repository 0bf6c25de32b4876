/*
 * Names each ad placement with a fixed string tag through singleton subclasses, and lets Custom
 * wrap any other tag string.
 */
package com.github.cyvirel.ads.utils

sealed class AdsLoadTag(val tag: String) {
    object IntersSplash : AdsLoadTag("inters_splash")
    object IntersOnboarding : AdsLoadTag("inters_onboarding")

    object AppOpen : AdsLoadTag("app_open")
    object IntersMenuClick : AdsLoadTag("inters_menu_click")

    // Native tag
    object NativeLarge : AdsLoadTag("native_180")
    object Native120 : AdsLoadTag("native_120")
    object NativeBanner : AdsLoadTag("native_banner")

    object Rewarded : AdsLoadTag("rewarded")

    /**
     * Unlike the objects, each Custom call builds a new instance, so two Customs with the same tag
     * are distinct objects.
     */
    class Custom(customTag: String) : AdsLoadTag(customTag)
}
