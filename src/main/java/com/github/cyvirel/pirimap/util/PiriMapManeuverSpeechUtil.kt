/*
 * Cleans street names for spoken maneuvers by trimming the text and collapsing doubled Turkish
 * street-type words. For example, "Atatürk Caddesi Caddesine" becomes "Atatürk Caddesine". Null or
 * blank input returns an empty string.
 */
package com.github.cyvirel.pirimap.util

object PiriMapManeuverSpeechUtil {

    /** Ordered replacements that collapse repeated Turkish street-type words. */
    val replacements: List<Pair<Regex, String>> = listOf(
        Regex("(?i)Caddesi\\s+Caddesine") to "Caddesine",
        Regex("(?i)Caddesi\\s+Caddesi") to "Caddesi",
        Regex("(?i)Sokak\\s+Sokağa") to "Sokağa",
        Regex("(?i)Sokak\\s+Sokağına") to "Sokağına",
        Regex("(?i)Sokağı\\s+Sokağına") to "Sokağına",
        Regex("(?i)Bulvarı\\s+Bulvarına") to "Bulvarına",
        Regex("(?i)Bulvar\\s+Bulvarına") to "Bulvarına",
    )

    fun normalizeStreetNames(raw: String?): String {
        var text = raw?.trim().orEmpty()
        if (text.isEmpty()) return text
        // Each pattern rewrites every match in the running text, ignoring case, before the next
        // pattern in the list runs.
        for ((pattern, replacement) in replacements) {
            text = pattern.replace(text, replacement)
        }
        return text
    }
}
