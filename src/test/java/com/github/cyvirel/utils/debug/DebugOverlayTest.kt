/*
 * The debug overlay is tested under a debuggable application. The bubble attaches to the resumed
 * activity's content view, and a tap starts DebugActivity, whose Compose screen lists the event
 * logged earlier. A long press hides the bubble, and later resumes do not put it back.
 * composeTexts walks the view tree to the Compose root and gathers every Text in its semantics
 * tree.
 */
package com.github.cyvirel.utils.debug

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.utilities.HandlerUtils
import com.github.evvelia.ContextShare
import com.github.evvelia.ContextShareLifecycleCallbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A debuggable build: the bubble shows on the activity in front, a tap opens the debug panel with
 * the recorded analytics events, and a long press hides the bubble for good.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DebugOverlayTest.DebuggableApp::class, qualifiers = "w411dp-h891dp-xxhdpi")
class DebugOverlayTest {

    /**
     * In place of the app's Application (which waits on MainActivity): a debuggable app that
     * registers the overlay as CommonApplication.onCreate does.
     */
    class DebuggableApp : Application() {
        /**
         * Runs before any activity is created, so the overlay callbacks are in place for the first
         * resume.
         */
        override fun onCreate() {
            super.onCreate()
            // Must come before the isDebugOrPreRelease check below, which reads this flag; without
            // it the overlay would not be registered.
            applicationInfo.flags = applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
            // The overlay flags live in a process-wide object; each test's app starts a new process.
            DebugOverlayManager.isInitialized = false
            DebugOverlayManager.bubbleHidden = false
            // The isInitialized guard keeps the overlay callbacks from being registered twice in
            // one process.
            if (HandlerUtils.isDebugOrPreRelease(this) && !DebugOverlayManager.isInitialized) {
                DebugOverlayManager.isInitialized = true
                registerActivityLifecycleCallbacks(DebugOverlayInitCallback())
            }
            registerActivityLifecycleCallbacks(ContextShareLifecycleCallbacks())
            ContextShare.appContext = this
            LocalDatabase.appContext = this
        }
    }

    /**
     * idleFor also moves the fake clock forward 500 ms, so tasks posted with a delay in that span
     * run too.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Every text the activity's Compose content shows. */
    private fun composeTexts(activity: Activity): List<String> {
        // Depth-first search that returns the first RootForTest in the tree, or null if there is
        // no Compose content.
        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // Pre-order over the unmerged tree, so each node's own text appears separately and in tree
        // order.
        fun collect(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { collect(it) }
        val root = requireNotNull(find(activity.window.decorView)) { "no Compose content" }
        return collect(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    @Test
    fun bubbleOpensThePanelWithTheLoggedEvent_andLongPressHidesIt() {
        val app = RuntimeEnvironment.getApplication()
        // Logged before any activity exists, so the panel has this event to show when it opens.
        FirebaseUtils.logEvent(app, "debug_overlay_probe", "source" to "test")

        // setup drives create, start and resume; the overlay callback adds the bubble on resume.
        val hostController = Robolectric.buildActivity(Activity::class.java).setup()
        val host = hostController.get()
        val bubble = DebugOverlayManager.bubbleView
        assertNotNull(bubble)
        assertSame(host.findViewById<ViewGroup>(android.R.id.content), bubble!!.parent)

        // Robolectric only records the started intent, so the test builds DebugActivity from it
        // itself.
        bubble.performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(DebugActivity::class.java.name, intent.component?.className)
        // The host is paused first, as it would be when a new activity comes to the front.
        hostController.pause()
        val panelController = Robolectric.buildActivity(DebugActivity::class.java, intent).setup()
        idle()
        val texts = composeTexts(panelController.get())
        assertTrue(texts.toString(), "debug_overlay_probe" in texts)
        assertTrue(texts.toString(), "Debug Premium" in texts)
        assertNull("no bubble on the panel itself", bubble.parent)

        panelController.pause()
        hostController.resume()
        // On resume the same host gets the bubble back.
        assertSame(host.findViewById<ViewGroup>(android.R.id.content), DebugOverlayManager.bubbleView?.parent)
        // performLongClick returns true only if the long-click listener handled the press.
        assertTrue(DebugOverlayManager.bubbleView!!.performLongClick())
        assertTrue(DebugOverlayManager.bubbleHidden)
        assertNull(bubble.parent)
        // After the hide, a fresh pause and resume creates no bubble, and the content view stays
        // empty.
        hostController.pause().resume()
        assertNull(DebugOverlayManager.bubbleView)
        assertEquals(0, (host.findViewById<ViewGroup>(android.R.id.content)).childCount)
    }
}
