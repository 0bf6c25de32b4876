/*
 * Builds the data for a licenses screen and shows it with Compose. The license JSON is read from a
 * raw resource looked up by name, and a failure there is only logged before the build runs without
 * that text. Two generic font entries go at the front of the list, each reusing a matching license
 * from the parsed data or building its own, and the parsed libraries follow. The result is wrapped
 * in a new Libs and handed to LicensesContent under the transparent color scheme.
 */
package com.github.cyvirel.utils.setting

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.stringResource
import com.github.cyvirel.utils.R
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License

class LicensesActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // An intent without the extra falls back to R.string.adh_licenses, and the value is used
        // as a string resource id when the content is composed.
        val titleRes = intent.getIntExtra(EXTRA_TITLE_RES, R.string.adh_licenses)

        // Try to load the raw file manually
        val libsBuilder = Libs.Builder()
        val rawResourceName = "aboutlibraries"
        // getIdentifier returns 0 when no raw resource of that name exists, and openRawResource(0)
        // then throws, which lands in the catch below.
        val rawResourceId = resources.getIdentifier(rawResourceName, "raw", packageName)

        try {
            // `use` closes the reader whether readText succeeds or throws.
            libsBuilder.withJson(resources.openRawResource(rawResourceId).bufferedReader().use { it.readText() })
        } catch (e: Throwable) {
            // Reading the raw resource failed (e.g. file missing/empty)
            Log.e(
                "AboutLibraries",
                "Unable to retrieve library information given the `raw` resource identifier. \n" +
                "Please make sure either the gradle plugin is properly set up, or the file is manually provided. "
            )
            println("Could not retrieve libraries")
        }
        // Its licenses are searched below, so a generic entry shares the parsed license object
        // when the hash matches; for example, a parsed license with hash "OFL" is reused instead
        // of the built one.
        val parsedLibs = libsBuilder.build()
        // Order matters for display: the two generic entries go in first and the parsed libraries
        // are appended after them.
        val libraries = ArrayList<Library>()

        // To ensure fonts section is ALWAYS present
        // We add it manually regardless of whether the JSON file exists
        
        // Manual License: OFL (Open Font License)
        val oflLicense = parsedLibs.licenses.find { it.hash == "ofl" || it.hash == "OFL-1.0" || it.hash == "OFL" } ?: com.mikepenz.aboutlibraries.entity.License(
            name = "SIL Open Font License 1.1",
            url = "https://opensource.org/licenses/OFL-1.1",
            hash = "ofl"
        )

        // Manual License: Apache 2.0
        val apacheLicense = parsedLibs.licenses.find { it.hash == "Apache-2.0" } ?: com.mikepenz.aboutlibraries.entity.License(
            name = "Apache License 2.0",
            url = "https://www.apache.org/licenses/LICENSE-2.0",
            hash = "Apache-2.0"
        )

        // 1. Manually add "Font Licenses" Generic item
        libraries.add(
            Library(
                uniqueId = "generic_ofl_font",
                artifactVersion = "1.0.0",
                name = "Font Licenses OFL",
                description = "This is a generic font licensed under the SIL Open Font License (OFL).",
                website = null,
                developers = emptyList(),
                organization = null,
                scm = null,
                licenses = setOf(oflLicense),
                funding = emptySet()
            )
        )
        
        // 1b. Manually add "Font Licenses Apache 2.0" generic item
        libraries.add(
            Library(
                uniqueId = "generic_apache_license",
                artifactVersion = "1.0.0",
                name = "Font Licenses Apache 2.0",
                description = "This is a generic library licensed under the Apache License 2.0.",
                website = null,
                developers = emptyList(),
                organization = null,
                scm = null,
                licenses = setOf(apacheLicense),
                funding = emptySet()
            )
        )

        // 2. Add the parsed libraries
        libraries.addAll(parsedLibs.libraries)

        // Reconstruct Libs object
        val libs = Libs(libraries, emptySet())

        setContent {
            // TransparentColorScheme makes the background and surface colors clear, so whatever is
            // behind the composed content shows through.
            MaterialTheme(colorScheme = TransparentColorScheme) {
                LicensesContent(
                    onBack = { finish() },
                    title = stringResource(id = titleRes),
                    libs = libs
                )
            }
        }
    }

    companion object {
        /**
         * Key of the intent extra read in onCreate; callers pass a string resource id under it.
         */
        const val EXTRA_TITLE_RES = "extra_title_res"
    }
}
