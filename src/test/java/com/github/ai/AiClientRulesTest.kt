/*
 * Checks the AI client's rules against a shared stub server: the server keeps the credit count
 * that gates each chat message, a reply body of newline-separated JSON objects is joined into one
 * message, and each failure turns into an error event. Before each test the client is pointed at
 * the stub through a system property. Tests then either drive the managers' public calls and pump
 * the main looper with waitFor, or call the response callbacks directly with hand-built Retrofit
 * responses. Events collect in arrival order in a per-test list, and the assertions read that list
 * by index.
 */
package com.github.ai

import com.github.ai.AiKit.waitFor
import com.github.ai.api.RetrofitClient
import com.github.ai.model.AIEvent
import com.github.ai.model.AIMessageContent
import com.github.ai.model.Credits
import com.github.ai.model.GenerateMusicParams
import com.github.ai.model.SuccessProvider
import com.github.ai.model.TaskEvent
import com.github.ai.stub.AiApiStubServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.io.IOException

/** The AI client's rules: the credit gate kept by the server, reading a reply one JSON object a line,
 * and what each failure turns into. */
@RunWith(RobolectricTestRunner::class)
class AiClientRulesTest {
    /**
     * The stub server is shared between tests and keeps its state, so each test that depends on
     * credits first resets it to its own balance.
     */
    private val server = AiApiStubServer.startShared()
    /**
     * JUnit builds a new instance for each test, so each test starts with an empty list; callbacks
     * append here in the order they fire.
     */
    private val events = mutableListOf<AIEvent>()
    private val json = "application/json".toMediaType()

    @Before
    fun pointAtStub() {
        // Must run before any request so that RetrofitClient's base URL is the stub's and every
        // call in the test reaches it.
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl())
    }

    private fun send(text: String) {
        // Sends the text with no attachments on thread "thread-1" and records each event the send
        // produces.
        AIChatManager.sendMessage("radar-assistant", AIMessageContent(text), emptyList(), "thread-1") { events.add(it) }
    }

    @Test
    fun eachMessageSpendsOneCreditAndTheServerRefusesWhenNoneIsLeft() {
        // A balance of one chat credit: the first message is served and the second is refused.
        server.reset(1)
        var credits: Credits? = null
        // RemainingCreditsCallback hands the parsed Credits to the lambda on the main looper, so
        // waitFor has to pump the looper until it is set.
        AICreditsManager.api.getCredits().enqueue(RemainingCreditsCallback { credits = it })
        waitFor("credits") { credits != null }
        assertEquals(1, credits!!.chat)

        send("Speed limit on motorways?")
        // The balance update arrives after the reply, so waiting for CreditUpdated means both
        // events are in the list.
        waitFor("reply and new balance") { events.any { it is AIEvent.CreditUpdated } }
        val reply = (events[0] as AIEvent.Success).success as SuccessProvider.Message
        assertTrue(reply.message, reply.message.startsWith("You asked: \"Speed limit on motorways?\"."))
        assertEquals("thread-1", reply.threadId)
        // One credit minus the one message sent leaves 0.
        assertEquals(AIEvent.CreditUpdated(0), events[1])

        events.clear()
        send("And on country roads?")
        waitFor("refusal") { events.isNotEmpty() }
        // The refusal body is passed through unchanged after "Error: ". single() also proves that
        // no reply and no balance update followed it.
        assertEquals(AIEvent.Error("Error: {\"error\":\"not_enough_credits\"}"), events.single())
        // Both requests reached the server, so the refusal comes from the server's own count and
        // not from a check in the client.
        assertEquals(2, server.received().size)
    }

    @Test
    fun replyLinesAreJoinedInOrderAndANewThreadIdIsTaken() {
        server.reset(5)
        // Three JSON lines, and only the first carries a threadId: "Keep " + "right, " + "then
        // exit." joins to "Keep right, then exit.".
        val body = "{\"message\":\"Keep \",\"threadId\":\"t-9\"}\n{\"message\":\"right, \"}\n{\"message\":\"then exit.\"}\n"
        // Called with a null thread id, so the thread id in the reply (t-9) is the one the event
        // carries.
        TextMessageCallback({ events.add(it) }, null)
            .onResponse(AIChatManager.api.getCredits(), Response.success(body.toResponseBody(json)))
        // The success event is added synchronously inside onResponse, before any waiting.
        assertEquals(AIEvent.Success(SuccessProvider.Message("Keep right, then exit.", "t-9")), events[0])
        // the balance follows the reply
        waitFor("balance") { events.size == 2 }
        // The balance is then fetched from the stub, which was reset to 5; no message was sent to
        // the server here, so nothing was spent.
        assertEquals(AIEvent.CreditUpdated(5), events[1])
    }

    @Test
    fun failuresBecomeErrorEventsAndCreditsFallBackToTheCache() {
        val call = AIChatManager.api.getCredits()
        // A 500 response is reported as "Error: " followed by its error body.
        TextMessageCallback({ events.add(it) }, "t").onResponse(call, Response.error(500, "{\"error\":\"model busy\"}".toResponseBody(json)))
        // A transport failure is reported as "Error: " followed by the exception's message.
        ImageMessageCallback({ events.add(it) }, "t").onFailure(call, IOException("connection reset"))
        assertEquals(listOf(AIEvent.Error("Error: {\"error\":\"model busy\"}"), AIEvent.Error("Error: connection reset")), events)

        // credits: a flat answer applies to every feature; a failed one hands back the cached credits
        @Suppress("UNCHECKED_CAST") val creditsCall = call as retrofit2.Call<okhttp3.ResponseBody?>
        var got: Credits? = null
        // A flat answer with only total and remaining: the remaining 3 is applied to chat, image,
        // video and music alike.
        RemainingCreditsCallback { got = it }.onResponse(creditsCall, Response.success("{\"total\":10,\"remaining\":3}".toResponseBody(json)))
        assertEquals(listOf(3, 3, 3, 3), got!!.let { listOf(it.chat, it.image, it.video, it.music) })
        got = null
        // A 503 with an empty body hands back AICreditsManager.credits; the assertions show this
        // still holds the 3 from the previous answer.
        RemainingCreditsCallback { got = it }.onResponse(creditsCall, Response.error(503, "".toResponseBody(json)))
        assertEquals(AICreditsManager.credits, got)
        assertEquals(3, got!!.chat)
    }

    /**
     * Wraps the pairs in a Bundle as FCM message data, the form the messaging services receive.
     */
    private fun fcm(vararg data: Pair<String, String>) =
        com.google.firebase.messaging.RemoteMessage(AiKit.messageData(data.toMap()))

    @Test
    fun aFailedMusicTaskAndAFailedStatusPollBecomeErrors() {
        // One credit for the music service: the first task is accepted and the second is refused.
        server.reset(1)
        val task = mutableListOf<TaskEvent>()
        AIMusicManager.generateMusic(GenerateMusicParams.Simple("Rain on the windscreen")) { task.add(it) }
        // generateMusic emits Loading and then TaskCreated, hence two events.
        waitFor("the task") { task.size == 2 }
        val taskId = (task[1] as TaskEvent.TaskCreated).taskId
        // its FCM update says it failed: the task's caller is told once, and the task is forgotten
        com.github.ai.listener.MusicAIMessagingService().onMessageReceived(fcm("taskId" to taskId, "status" to "error"))
        assertEquals(TaskEvent.Error("Music generation failed (task $taskId)"), task.last())
        // A second failure push for the same task adds nothing, so the count stays at 3 and the
        // caller is told only once.
        com.github.ai.listener.MusicAIMessagingService().onMessageReceived(fcm("taskId" to taskId, "status" to "failed"))
        assertEquals(3, task.size)
        // no "suno" credit left: the service refuses the next task
        AIMusicManager.generateMusic(GenerateMusicParams.Simple("Sunrise")) { task.add(it) }
        // The refused task adds events 4 and 5: Loading, then the 402 error.
        waitFor("the refusal") { task.size == 5 }
        assertEquals(TaskEvent.Error("Error 402: Payment Required"), task.last())

        // a poll for a task the service does not know, and a poll that never got an answer
        AIMusicManager.checkMusicStatus("no-such-task") { events.add(it) }
        // The stub does not know this task, so the poll returns 404.
        waitFor("the poll") { events.isNotEmpty() }
        // Called directly with a timeout so that the failure path can be checked without waiting
        // on the network.
        CheckMusicStatusInternalCallback("t") { events.add(it) }.onFailure(AIChatManager.api.getCredits(), IOException("timeout"))
        // A not-found answer becomes "Status error 404: Not Found" and a transport failure becomes
        // "Status error: " followed by the message.
        assertEquals(listOf(AIEvent.Error("Status error 404: Not Found"), AIEvent.Error("Status error: timeout")), events)
    }

    @Test
    fun aFailedVideoPushBecomesAnErrorAndEndsTheTask() {
        // Registers a handler for trigger-7 directly, so the pushes below find a task to update.
        AIVideoManager.videoTasks["trigger-7"] = AIVideoManager.videoResultHandler { events.add(it) }
        val service = com.github.ai.listener.VideoAIMessagingService()
        // An in-progress status produces no event.
        service.onMessageReceived(fcm("triggerId" to "trigger-7", "status" to "processing"))
        assertTrue(events.isEmpty())
        // An "Error" status reports its errorMessage as it is.
        service.onMessageReceived(fcm("triggerId" to "trigger-7", "status" to "Error", "errorMessage" to "no face found"))
        assertEquals(listOf(AIEvent.Error("no face found")), events)
        // After the error the trigger's entry has been removed from videoTasks.
        assertTrue(AIVideoManager.videoTasks["trigger-7"] == null)
    }
}
