/*
 * LicensesActivity is opened the way settings opens it, with a title string resource in the
 * intent. Every Compose Text is read in tree order: the title comes first, then each entry as a
 * run of three texts (name, version, licence name). The two font licences come first, then the
 * first library. A back press must finish the activity.
 */
package com.github.cyvirel.utils.setting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The licences screen as settings opens it (title in "extra_title_res"): the two font licences first,
 * then the libraries of res/raw/aboutlibraries.json with their licence names; back closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LicensesActivityTest {
    /**
     * Same walk as in DebugOverlayTest: the first Compose root in the view tree, then the texts of
     * its unmerged semantics tree in pre-order.
     */
    private fun composeTexts(activity: Activity): List<String> {
        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        fun collect(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { collect(it) }
        return collect(requireNotNull(find(activity.window.decorView)).semanticsOwner.unmergedRootSemanticsNode)
    }

    @Test
    fun listsTheFontLicencesThenTheAppLibraries() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LicensesActivity::class.java)
            .putExtra("extra_title_res", com.github.cyvirel.utils.R.string.adh_licenses)
        val controller = Robolectric.buildActivity(LicensesActivity::class.java, intent).setup()
        // Lets composition and any posted work finish before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = composeTexts(controller.get())

        assertTrue(texts.contains("Licenses"))
        // Removes only the first element equal to "Licenses"; entries that merely contain the
        // word, such as "Font Licenses OFL", stay.
        val rows = texts - "Licenses"
        // Two font entries times three texts each account for the first six rows.
        assertEquals(listOf("Font Licenses OFL", "1.0.0", "SIL Open Font License 1.1",
            "Font Licenses Apache 2.0", "1.0.0", "Apache License 2.0"), rows.take(6))
        // Rows six to eight are the first library read from aboutlibraries.json.
        assertEquals(listOf("AppCompat", "1.7.1", "Apache License 2.0"), rows.drop(6).take(3))

        controller.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(controller.get().isFinishing)
    }
}
