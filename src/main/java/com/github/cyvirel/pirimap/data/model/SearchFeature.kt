/*
 * Gson-mapped search result feature holding geometry, type and properties, plus a derived
 * rankScore. The score is computed from the properties' OSM value, type, OSM key and name length.
 * It picks a base tier first, then subtracts a penalty for point-of-interest values and adds a
 * small bonus for short names.
 */
package com.github.cyvirel.pirimap.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SearchFeature(
    @SerializedName("geometry") val geometry: SearchGeometry?,
    @SerializedName("type") val type: String?,
    @SerializedName("properties") val properties: SearchProperties?
) {
    /**
     * Recomputed on every read. Example, when neither value nor kind is in regionKeys: value
     * "village", kind "district", name "Oak" gives 0.45 + 0.05 + 0.03 = 0.53.
     */
    val rankScore: Double
        get() {
            // With no properties the score is 0.0, and no penalty or bonus is applied.
            val props = properties ?: return 0.0
            // Null fields become empty strings, so the membership checks and when branches fall
            // through to their defaults.
            val value = props.osmValue ?: ""
            val kind = props.type ?: ""
            val key = props.osmKey ?: ""

            var score: Double
            // A boundary key whose value is administrative, state or province also lands in the
            // top tier.
            if (value in regionKeys || kind in regionKeys ||
                (key == "boundary" && value in listOf("administrative", "state", "province"))
            ) {
                score = 2.0
            } else if (value == "city" || kind == "city") {
                score = 1.0
            } else if (value in listOf("town", "municipality") || kind in listOf("town", "municipality")) {
                score = 0.75
            } else {
                // Fallback tier: the base comes from the OSM value, then the feature type adds to
                // or subtracts from it.
                score = when (value) {
                    "aerodrome" -> 0.95
                    "city" -> 1.0
                    "town" -> 0.75
                    "village" -> 0.45
                    "hamlet" -> 0.4
                    "station" -> 0.6
                    "suburb" -> 0.35
                    "quarter" -> 0.3
                    "neighbourhood" -> 0.25
                    else -> 0.08
                }
                score += when (kind) {
                    "region", "state", "province" -> 0.25
                    "city" -> 0.12
                    "town" -> 0.08
                    "district" -> 0.05
                    "building", "house", "address" -> -0.2
                    else -> 0.0
                }
            }

            // Applied after any tier, so the result can go negative. For example, value "highway"
            // gives 0.08 - 0.85 = -0.77 before any type or name adjustment.
            if (value in POI_OSM_VALUES) {
                score -= 0.85
            }

            val name = props.name.orEmpty()
            // Only names of 1 to 9 characters get the bonus; an empty or missing name does not.
            if (name.length in 1..9) {
                score += 0.03
            }

            return score
        }

    companion object {
        private val POI_OSM_VALUES = setOf(
            "house", "building", "amenity", "shop", "restaurant", "cafe", "fast_food",
            "office", "tourism", "leisure", "historic", "highway"
        )
    }
}
