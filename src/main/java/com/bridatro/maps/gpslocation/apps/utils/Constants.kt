/*
 * Holds the speed and distance unit enums and derives a language tag from the default locale,
 * turning bare "zh" into "zh-CN" and passing all other languages through unchanged.
 */
package com.bridatro.maps.gpslocation.apps.utils

import java.util.Locale

object Constants {
    enum class SpeedUnits { MPH, KMPH }
    enum class DistanceUnits { MI, KM }
    fun getLanguageTag(): String {
        var lang = Locale.getDefault().language
        if (lang == "zh") lang = "zh-CN"
        return lang
    }

    // the name ExploreNationsRepository reads it by
    val languageTag: String @JvmName("languageTag") get() = getLanguageTag()
}
