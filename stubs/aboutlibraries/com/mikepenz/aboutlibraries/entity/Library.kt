// Stand-in for com.mikepenz:aboutlibraries-core (entity.Library and the types it holds). The line the
// code calls (List/Set fields, 10.x) is not served with its Compose M3 module; served 11.x/12.x take
// kotlinx immutable collections instead. Only the members LicensesActivity uses.
package com.mikepenz.aboutlibraries.entity

/** One library of the licences list. */
data class Library(
    val uniqueId: String,
    val artifactVersion: String?,
    val name: String,
    val description: String?,
    val website: String?,
    val developers: List<Developer>,
    val organization: Organization?,
    val scm: Scm?,
    val licenses: Set<License> = emptySet(),
    val funding: Set<Funding> = emptySet()
)

/** A developer named in aboutlibraries.json. */
data class Developer(val name: String?, val organisationUrl: String?)

/** The organisation behind a library. */
data class Organization(val name: String, val url: String?)

/** Where a library's source lives. */
data class Scm(val connection: String?, val developerConnection: String?, val url: String?)

/** A funding link of a library. */
data class Funding(val platform: String, val url: String)
