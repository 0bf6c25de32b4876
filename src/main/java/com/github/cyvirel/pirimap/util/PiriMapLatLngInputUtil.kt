/*
 * Parses typed "lat, lng" text into a coordinate pair and turns it into a "coordinate" SearchItem
 * whose title shows both values with trailing zeros trimmed. Empty text, anything other than two
 * numbers, or out-of-range values give null.
 */
package com.github.cyvirel.pirimap.util

import com.github.cyvirel.pirimap.data.model.SearchItem
import java.util.Locale
import kotlin.math.abs

object PiriMapLatLngInputUtil {

    val delimiterRegex = Regex("[,;\\s|]+")

    fun formatCoordinate(value: Double): String {
        // Rounds to six decimals, then strips trailing zeros and a bare point: 41.0 becomes
        // "41.000000" and then "41", and 28.97 becomes "28.97".
        return String.format(Locale.ROOT, "%.6f", value).trimEnd('0').trimEnd('.')
    }

    fun parseLatLng(raw: String): Pair<Double, Double>? {
        val text = raw.trim()
        if (text.isEmpty()) return null
        val parts = text.split(delimiterRegex)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        if (parts.size != 2) return null
        val lat = parts[0].replace(',', '.').toDoubleOrNull() ?: return null
        val lng = parts[1].replace(',', '.').toDoubleOrNull() ?: return null
        if (lat !in -90.0..90.0 || lng !in -180.0..180.0) return null
        return lat to lng
    }

    fun toSearchItem(raw: String): SearchItem? {
        val (lat, lng) = parseLatLng(raw) ?: return null
        val title = "${formatCoordinate(lat)}, ${formatCoordinate(lng)}"
        // The id is the negated absolute value of a microdegree mix. For 41.0, 29.0 it is
        // -(41000000·31 + 29000000) = -1300000000.
        return SearchItem(
            -abs((lat * 1_000_000).toLong() * 31L + (1_000_000 * lng).toLong()),
            title,
            lat,
            lng,
            null,
            null,
            null,
            null,
            null,
            null,
            "coordinate",
        )
    }
}
