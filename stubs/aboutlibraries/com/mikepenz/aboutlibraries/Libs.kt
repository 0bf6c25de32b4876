// Stand-in for com.mikepenz:aboutlibraries-core (Libs, Libs.Builder): reads the aboutlibraries.json the
// AboutLibraries Gradle plugin writes ({"libraries":[...], "licenses":{hash: {...}}}) with org.json.
package com.mikepenz.aboutlibraries

import com.mikepenz.aboutlibraries.entity.Developer
import com.mikepenz.aboutlibraries.entity.Funding
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import com.mikepenz.aboutlibraries.entity.Organization
import com.mikepenz.aboutlibraries.entity.Scm
import org.json.JSONArray
import org.json.JSONObject

/** The libraries to list and every licence they name. */
class Libs(val libraries: List<Library>, val licenses: Set<License>) {

    class Builder {
        private var json: String? = null

        fun withJson(stringData: String): Builder {
            json = stringData
            return this
        }

        /** Libraries sorted by name, as the library does; no JSON (or a broken one) gives an empty list. */
        fun build(): Libs {
            // No JSON gives an empty Libs in this stub, whereas the library's Builder.build()
            // throws an IllegalStateException when no data was supplied.
            val text = json ?: return Libs(emptyList(), emptySet())
            return try {
                parse(JSONObject(text))
            } catch (e: org.json.JSONException) {
                Libs(emptyList(), emptySet())
            }
        }

        private fun parse(root: JSONObject): Libs {
            val licenses = LinkedHashMap<String, License>()
            root.optJSONObject("licenses")?.let { map ->
                map.keys().forEach { key ->
                    val l = map.getJSONObject(key)
                    licenses[key] = License(
                        name = l.optString("name", key),
                        url = l.optStringOrNull("url"),
                        year = l.optStringOrNull("year"),
                        spdxId = l.optStringOrNull("spdxId"),
                        licenseContent = l.optStringOrNull("content"),
                        hash = l.optString("hash", key)
                    )
                }
            }
            val libraries = root.optJSONArray("libraries").objects().map { lib ->
                Library(
                    uniqueId = lib.getString("uniqueId"),
                    artifactVersion = lib.optStringOrNull("artifactVersion"),
                    name = lib.optString("name", lib.getString("uniqueId")),
                    description = lib.optStringOrNull("description"),
                    website = lib.optStringOrNull("website"),
                    developers = lib.optJSONArray("developers").objects()
                        .map { Developer(it.optStringOrNull("name"), it.optStringOrNull("organisationUrl")) },
                    organization = lib.optJSONObject("organization")
                        ?.let { Organization(it.optString("name"), it.optStringOrNull("url")) },
                    scm = lib.optJSONObject("scm")?.let {
                        Scm(it.optStringOrNull("connection"), it.optStringOrNull("developerConnection"), it.optStringOrNull("url"))
                    },
                    licenses = lib.optJSONArray("licenses").strings().mapNotNull { licenses[it] }.toSet(),
                    funding = lib.optJSONArray("funding").objects()
                        .map { Funding(it.optString("platform"), it.optString("url")) }.toSet()
                )
            }.sortedBy { it.name.lowercase() }
            return Libs(libraries, licenses.values.toSet())
        }

        private fun JSONObject.optStringOrNull(key: String): String? =
            if (isNull(key)) null else optString(key)

        private fun JSONArray?.objects(): List<JSONObject> =
            if (this == null) emptyList() else (0 until length()).map { getJSONObject(it) }

        private fun JSONArray?.strings(): List<String> =
            if (this == null) emptyList() else (0 until length()).map { getString(it) }
    }
}
