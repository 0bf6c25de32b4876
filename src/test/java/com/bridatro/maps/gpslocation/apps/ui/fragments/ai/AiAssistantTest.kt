/*
 * Runs the AI assistant end to end against the server from AiApiStubServer.startShared().
 * openAssistant resets the server's credits, starts the app, taps the AI tile and waits for the
 * typed greeting. It returns the activity and the AIAssistantFragment found anywhere in the
 * fragment tree. ask types a question, taps send and steps the main looper one task at a time
 * until a user row and an AI reply are appended, checking that a Loading row appeared in between.
 * The tests check what the server received (path, headers, image count), the zero-credit refusal,
 * a fresh greeting after detach and attach, and a report written under reportedMessages.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.ai

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import com.github.ai.AiKit
import com.github.ai.ThreadManager
import com.github.ai.model.ReportedMessage
import com.github.ai.stub.AiApiStubServer
import com.github.cyvirel.base.main.CommonMainActivity
import com.github.cyvirel.utils.DeviceIdGenerator
import com.github.cyvirel.utils.service.FirebaseTokenManager
import com.google.firebase.database.FirebaseDatabase
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** The AI assistant from the app's start: home's AI tile, the greeting, a question and its streamed reply
 * (from the AI API stub server), a cropped photo sent with a question, no credits left, a fresh chat when the
 * view is made again, and reporting a reply. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AiAssistantTest {
    /**
     * The server outlives a single test, so openAssistant calls reset before each use;
     * received().single() then sees only this test's request.
     */
    private val server = AiApiStubServer.startShared()
    /**
     * The exact text the chat must show as its only row after opening and after a new view.
     */
    private val greeting = "Hello! I am your AI road assistant. How can I help you?"

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper 50 ms at a time (the stub server answers on its own threads meanwhile) until [done]. */
    private fun waitFor(what: String, state: () -> String = { "" }, done: () -> Boolean) = AiKit.waitFor(what, 50, state, done)

    /** A finger's tap through the window: the app's buttons listen to touches, not to performClick. */
    private fun tap(v: View) = LaunchApp.tap(v)

    /**
     * Depth-first: the first AIAssistantFragment among fm's fragments, else the first found in any
     * fragment's child manager; null while navigation has not put it there yet.
     */
    private fun find(fm: FragmentManager): AIAssistantFragment? =
        fm.fragments.firstNotNullOfOrNull { it as? AIAssistantFragment ?: find(it.childFragmentManager) }

    /**
     * Reads what the adapter holds, which the tests compare at some points with fragment.messages,
     * the fragment's own list.
     */
    private fun rows(f: AIAssistantFragment) = f.chatAdapter!!.currentList

    /** Start → home → the AI tile; returns once the greeting is typed out and send is enabled. */
    private fun openAssistant(startingCredits: Int): Pair<Activity, AIAssistantFragment> {
        // Credits are set before the app starts so the first send sees them; 0 gives the refusal
        // case.
        server.reset(startingCredits)
        val activity = LaunchApp.start().get() as CommonMainActivity
        LaunchApp.toHome(activity)
        // home lays out and its tiles slide in before a finger can reach them
        idle(1000)
        tap(activity.findViewById(R.id.ai_assistant_layout))
        // The fragment is searched through the whole tree because it sits in the nav host's child
        // manager, not the activity's.
        waitFor("the AI screen") { find(activity.supportFragmentManager)?.view != null }
        val fragment = find(activity.supportFragmentManager)!!
        assertEquals(R.id.AIAssistantFragment, NavHostFragment.findNavController(fragment).currentDestination?.id)
        // Waits until the greeting is the only row and buttonAdd is enabled; the state lambda
        // gives waitFor the current rows and send's enabled flag to describe the wait.
        waitFor("the greeting", { "rows ${fragment.chatAdapter?.currentList}, send enabled ${fragment.binding.buttonSend.isEnabled}" }) { rows(fragment) == listOf(ChatMessage.Ai(greeting)) && fragment.binding.buttonAdd.isEnabled }
        assertEquals(greeting, textOfRow(fragment, 0))
        return activity to fragment
    }

    /**
     * Text of the row bound at position; !! fails when that row is not laid out.
     */
    private fun textOfRow(f: AIAssistantFragment, position: Int): String =
        f.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.text_message).text.toString()

    /** Types [question], taps send and waits for the reply row; returns the reply. */
    private fun ask(f: AIAssistantFragment, question: String): String {
        // The reply is expected as the second new row, after the user's message, hence before + 2.
        val before = rows(f).size
        var sawLoading = false
        f.binding.inputMessage.setText(question)
        tap(f.binding.buttonSend)
        // One main-looper task at a time: the Loading row stands in the chat's list between the credit
        // answer and the reply, which arrive as separate tasks (the adapter may skip that list's diff).
        val looper = shadowOf(Looper.getMainLooper())
        var steps = 0
        while (!(rows(f).size == before + 2 && rows(f).last() is ChatMessage.Ai)) {
            // fragment.messages is checked on every step because the adapter's list may never show
            // the Loading row.
            if (f.messages.any { it is ChatMessage.Loading }) sawLoading = true
            // 30000 steps, each with a 1 ms sleep, bound the wait to at least about 30 s of
            // sleeping before the test fails with the messages.
            if (++steps > 30000) fail("timed out waiting for the reply ${f.messages}")
            // When the looper has nothing due, the wall clock is set 1 ms past uptime so it keeps
            // moving while tasks from other threads are awaited.
            if (looper.isIdle) SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1)
            looper.runOneTask()
            Thread.sleep(1)
        }
        assertTrue("a loading row stood for the reply", sawLoading)
        val reply = (rows(f).last() as ChatMessage.Ai).text
        // typed out into its row; the buttons come back afterwards
        waitFor("the reply typed out", { textOfRow(f, rows(f).lastIndex) }) { f.binding.buttonAdd.isEnabled && f.binding.buttonSend.isEnabled }
        assertEquals(reply, textOfRow(f, rows(f).lastIndex))
        return reply
    }

    @Test
    fun questionGetsTheStreamedReplyWithTheAppHeaders() {
        val (activity, fragment) = openAssistant(3)
        // The Authorization header is compared with this token below, so it must exist before the
        // question is sent.
        waitFor("the Firebase ID token") { FirebaseTokenManager.getAuthToken() != null }
        val reply = ask(fragment, "Where are speed cameras near Lyon?")
        assertEquals(ChatMessage.User("Where are speed cameras near Lyon?"), rows(fragment)[1])
        assertTrue(reply, reply.startsWith("You asked: \"Where are speed cameras near Lyon?\"."))
        assertTrue(reply, reply.contains("cameras, near, lyon"))
        // A sent question clears the input.
        assertEquals("", fragment.binding.inputMessage.text.toString())

        val sent = server.received().single()
        assertEquals("/assistants/radar-assistant/messages", sent.path)
        // The sent message is the question, a blank line, then a [Language] tag, en under the
        // test's default locale.
        assertTrue(sent.message, sent.message.startsWith("Where are speed cameras near Lyon?\n\n[Language]: en"))
        assertEquals("Bearer " + FirebaseTokenManager.getAuthToken(), sent.headers["Authorization"])
        assertEquals(activity.packageName, sent.headers["package-name"])
        assertEquals(DeviceIdGenerator.generateDeviceId(), sent.headers["x-device-id"])
    }

    @Test
    fun galleryPhotoIsCroppedSquareAndSentWithTheQuestion() {
        val (activity, fragment) = openAssistant(3)
        val photo = File(activity.cacheDir, "sign.png")
        // A 300 × 200 PNG; a square crop of it comes back 200 × 200, the shorter side.
        FileOutputStream(photo).use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        tap(fragment.binding.buttonAdd)
        idle(500)
        tap(fragment.binding.buttonChooseFromGallery)
        // The gallery button starts ACTION_GET_CONTENT for a result; receiveResult answers it with
        // the file's Uri as a pick would.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idle(100)

        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component!!.className)
        // Builds and creates UCropActivity with the crop intent; its shadow then holds the result
        // code and intent it set, which are handed back to the assistant.
        val cropScreen = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop.intent).create().get())
        assertEquals(Activity.RESULT_OK, cropScreen.resultCode)
        shadowOf(activity).receiveResult(crop.intent, cropScreen.resultCode, cropScreen.resultIntent)
        idle(100)
        // UCrop.getOutput reads the cropped file's Uri from that result intent.
        val cropped = BitmapFactory.decodeFile(UCrop.getOutput(cropScreen.resultIntent)!!.path)
        assertEquals(200 to 200, cropped.width to cropped.height)
        assertEquals(View.VISIBLE, fragment.binding.previewImage.visibility)

        val reply = ask(fragment, "What does this sign mean?")
        assertTrue(rows(fragment)[1] is ChatMessage.UserWithImage)
        assertTrue(reply, reply.contains("I looked at your photo."))
        // One request reached the server carrying one image, and sending hides the preview.
        assertEquals(1, server.received().single().imageCount)
        assertEquals(View.GONE, fragment.binding.previewImage.visibility)
    }

    @Test
    fun noCreditsLeftRefusesTheQuestionBeforeSending() {
        val (_, fragment) = openAssistant(0)
        fragment.binding.inputMessage.setText("Is there a radar ahead?")
        tap(fragment.binding.buttonSend)
        // The refusal is the second row; nothing reaches the server, send stays enabled and the
        // typed text is kept.
        waitFor("the refusal") { rows(fragment).size == 2 }
        assertEquals(ChatMessage.Ai("Not enough credits"), rows(fragment)[1])
        assertTrue(server.received().isEmpty())
        assertTrue(fragment.binding.buttonSend.isEnabled)
        assertEquals("Is there a radar ahead?", fragment.binding.inputMessage.text.toString())
        // the premium upsell
        val upsell = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // Besides the refusal row, a PremiumDialog must be showing.
        assertTrue(upsell is com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall.PremiumDialog && upsell.isShowing)
    }

    @Test
    fun aNewViewStartsAFreshChatWithTheGreeting() {
        val (_, fragment) = openAssistant(3)
        ask(fragment, "How fast may I drive in town?")
        // Greeting, question and reply.
        assertEquals(3, rows(fragment).size)
        val fm = fragment.parentFragmentManager
        // Detach then attach with commitNow destroy and recreate the view synchronously while the
        // fragment instance stays, so the chat must restart from the greeting.
        fm.beginTransaction().detach(fragment).commitNow()
        fm.beginTransaction().attach(fragment).commitNow()
        waitFor("the fresh chat") { rows(fragment) == listOf(ChatMessage.Ai(greeting)) && fragment.binding.buttonAdd.isEnabled }
        // Both the adapter rows and fragment.messages are back to just the greeting.
        assertEquals(listOf(ChatMessage.Ai(greeting)), fragment.messages)
    }

    @Test
    fun reportingAReplyStoresItUnderReportedMessages() {
        val (_, fragment) = openAssistant(3)
        val reply = ask(fragment, "Can I turn right on red?")
        // Position 2 is the reply (greeting 0, question 1); its menu button reveals the report
        // button.
        val row = fragment.binding.recyclerView.findViewHolderForAdapterPosition(2) as ChatAdapter.AiViewHolder
        tap(row.menuButton)
        idle(100)
        assertEquals(View.VISIBLE, row.reportButton!!.visibility)
        tap(row.reportButton!!)
        idle(100)
        assertEquals("Reported successfully", ShadowToast.getTextOfLatestToast())
        // The single child under reportedMessages is read back as a ReportedMessage holding the
        // reply's toString, the current thread id and the device id.
        val report = FirebaseDatabase.getInstance().getReference("reportedMessages").childValues.values.single() as ReportedMessage
        assertEquals(ChatMessage.Ai(reply).toString(), report.message)
        assertEquals(ThreadManager.getThreadId(), report.threadId)
        assertEquals(DeviceIdGenerator.getDeviceId(), report.deviceId)
    }
}
