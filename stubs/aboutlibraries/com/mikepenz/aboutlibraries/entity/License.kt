// Stand-in for com.mikepenz:aboutlibraries-core (entity.License): a licence as aboutlibraries.json names
// it; hash is its key in the file's "licenses" map (an SPDX id such as "Apache-2.0").
package com.mikepenz.aboutlibraries.entity

data class License(
    val name: String,
    val url: String?,
    val year: String? = null,
    val spdxId: String? = null,
    val licenseContent: String? = null,
    val hash: String
)
