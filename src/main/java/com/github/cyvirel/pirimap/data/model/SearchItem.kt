/*
 * Parcelable place record that can be rebuilt from search history entities and converted into
 * saved-place or history entities stamped with the current time. Its address is rebuilt on every
 * read from postcode, district, county, state and country. Blanks, the place's own name and
 * case-insensitive duplicates are skipped. Province-level places, and cities with no district or
 * county, show only postcode and country. Query matching runs normalizeForSearch on the query and
 * on every searchable field, including the built address.
 */
package com.github.cyvirel.pirimap.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.github.cyvirel.pirimap.data.entity.SavedPlaceEntity
import com.github.cyvirel.pirimap.data.entity.SearchHistoryEntity

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SearchItem(
    val osmId: Long,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val country: String?,
    val countryCode: String?,
    val district: String?,
    val county: String?,
    val state: String?,
    val postCode: String?,
    val osmValue: String?
) : Parcelable {

    /**
     * Computed on each access and not stored as a constructor field.
     */
    val address: String
        get() = formatDisplayAddress()

    private fun formatDisplayAddress(): String {
        // The linked set keeps insertion order for the joined output; appendDisplayPart removes
        // case-insensitive duplicates itself.
        val parts = linkedSetOf<String>()
        appendDisplayPart(postCode, parts)
        // Example: osmValue "city" with no district or county, postCode "1010", country "Austria"
        // and name "Vienna" gives "1010, Austria".
        if (isProvinceOrMetropolitanPlace()) {
            appendDisplayPart(country, parts)
        } else {
            appendDisplayPart(district, parts)
            appendDisplayPart(county, parts)
            val stateValue = state?.trim().orEmpty()
            // State is left out when it matches the name, the county or the country, ignoring
            // case. County and country are compared without trimming.
            val stateIsPoiName = stateValue.equals(name, ignoreCase = true)
                || stateValue.equals(county, ignoreCase = true)
                || stateValue.equals(country, ignoreCase = true)
            if (stateValue.isNotEmpty() && !stateIsPoiName) {
                appendDisplayPart(stateValue, parts)
            }
            appendDisplayPart(country, parts)
        }
        return parts.joinToString(", ")
    }

    private fun appendDisplayPart(value: String?, parts: LinkedHashSet<String>) {
        val candidate = value?.trim().orEmpty()
        if (candidate.isEmpty()) return
        // A part equal to the place name is dropped, so the address does not repeat the title.
        if (candidate.equals(name, ignoreCase = true)) return
        if (parts.any { it.equals(candidate, ignoreCase = true) }) return
        parts.add(candidate)
    }

    private fun isProvinceOrMetropolitanPlace(): Boolean {
        val value = osmValue ?: ""
        if (value in PROVINCE_OSM_VALUES) return true
        if (value == "city") {
            // A city counts as metropolitan only when both district and county are blank.
            return district.isNullOrBlank() && county.isNullOrBlank()
        }
        return false
    }

    fun matchesSearchQuery(rawQuery: String): Boolean {
        val query = normalizeForSearch(rawQuery)
        // Queries shorter than 3 characters after normalization never match anything.
        if (query.length < 3) return false
        return searchableFields().any { normalizeForSearch(it).contains(query) }
    }

    private fun searchableFields(): List<String> {
        // Null fields are dropped. The address is never null but can be an empty string.
        return listOfNotNull(
            name,
            district,
            county,
            state,
            country,
            postCode,
            address
        )
    }

    /**
     * savedAt is the wall-clock time at conversion, so repeated calls give different timestamps.
     */
    fun toSavedPlaceEntity(): SavedPlaceEntity {
        return SavedPlaceEntity(
            osmId = osmId,
            name = name,
            country = country,
            countryCode = countryCode,
            district = district,
            county = county,
            state = state,
            postCode = postCode,
            osmValue = osmValue,
            latitude = latitude,
            longitude = longitude,
            savedAt = System.currentTimeMillis(),
        )
    }

    /**
     * timestamp is likewise taken at conversion time, not carried over from any earlier record.
     */
    fun toSearchEntity(): SearchHistoryEntity {
        return SearchHistoryEntity(
            osmId = osmId,
            name = name,
            country = country,
            countryCode =  countryCode,
            district = district,
            county = county,
            state = state,
            postCode = postCode,
            osmValue = osmValue,
            latitude = latitude,
            longitude = longitude,
            timestamp = System.currentTimeMillis(),
        )
        }

    companion object{
        private val PROVINCE_OSM_VALUES = setOf("state", "province", "region")

        /**
         * Copies each entity field for field, keeping list order. The result is presized to the
         * input, and an empty input gives an empty mutable list.
         */
        fun fromSearchHistoryEntities(list: List<SearchHistoryEntity>): ArrayList<SearchItem> {
            val result = ArrayList<SearchItem>(list.size)
            for (e in list) {
                result.add(
                    SearchItem(
                        osmId = e.osmId,
                        name = e.name,
                        latitude = e.latitude,
                        longitude = e.longitude,
                        country = e.country,
                        countryCode = e.countryCode,
                        district = e.district,
                        county = e.county,
                        state = e.state,
                        postCode = e.postCode,
                        osmValue = e.osmValue
                    )
                )
            }
            return result
        }
    }
}
