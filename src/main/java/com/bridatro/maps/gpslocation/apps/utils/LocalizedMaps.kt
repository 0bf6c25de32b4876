/*
 * Picks the text for the current language tag from a map, falling back to English, then to any
 * value, then to an empty string.
 */
package com.bridatro.maps.gpslocation.apps.utils

object LocalizedMaps {
    fun getLocalizedText(map: Map<String, String>?): String {
        val locale = Constants.getLanguageTag()
        // A null or empty map returns the empty string before any lookup.
        if (map.isNullOrEmpty()) return ""
        // Get localized or fallback to English
        return map[locale] ?: map["en"] ?: map.values.firstOrNull() ?: ""
    }
}
