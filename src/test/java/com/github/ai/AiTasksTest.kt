/*
 * Runs the AI client's music and video tasks from start to finish in the started app, against the
 * shared stub server. The music test creates a task and polls it twice: the first poll finds no
 * clips, and the second finds one clip whose id, title, prompt and audio URL follow from the task
 * id and the prompt. The video test waits for a Firebase ID token and writes a small JPEG to the
 * cache. It then starts a cartoonizer task and delivers the push that the stub queued to
 * CommonFirebaseMessagingService as an FCM intent. That push completes the task, reaches the
 * registered listeners and is followed by a balance update. Both tests reset the server to 2
 * credits first and use waitFor to pump the main looper.
 */
package com.github.ai

import com.github.ai.AiKit.waitFor
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.github.ai.model.AIEvent
import com.github.ai.model.GenerateMusicParams
import com.github.ai.model.MusicAIMessage
import com.github.ai.model.SuccessProvider
import com.github.ai.model.TaskEvent
import com.github.ai.model.VideoRequest
import com.github.ai.stub.AiApiStubServer
import com.github.cyvirel.utils.service.CommonFirebaseMessagingService
import com.github.cyvirel.utils.service.FirebaseTokenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/** The AI client's music and video tasks (nothing in the app's screens starts them, so through the client's
 * public calls, in the started app): a music task created, polled and completed; a video task created and
 * finished by the FCM message the service pushes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AiTasksTest {
    /**
     * The shared stub server; its credits and queued pushes carry over between tests until reset
     * or taken.
     */
    private val server = AiApiStubServer.startShared()

    @Test
    fun musicTaskIsCreatedPolledThenCompleted() {
        // Two credits; one task spends one.
        server.reset(2)
        LaunchApp.start()
        val events = mutableListOf<TaskEvent>()
        AIMusicManager.generateMusic(GenerateMusicParams.Simple("Night drive along the coast")) { events.add(it) }
        // The first event is Loading and the second is TaskCreated, which carries the id used for
        // polling.
        waitFor("the task") { events.size == 2 }
        assertEquals(TaskEvent.Loading, events[0])
        val taskId = (events[1] as TaskEvent.TaskCreated).taskId

        val polls = mutableListOf<AIEvent>()
        AIMusicManager.checkMusicStatus(taskId) { polls.add(it) }
        waitFor("the first poll") { polls.size == 1 }
        // First poll: the task is known but has no clips yet, so the list is empty.
        assertEquals(AIEvent.Success(SuccessProvider.MusicAI(taskId, emptyList())), polls[0])
        AIMusicManager.checkMusicStatus(taskId) { polls.add(it) }
        waitFor("the second poll") { polls.size == 2 }
        // single() also checks that the second poll returns exactly one clip.
        val clip = ((polls[1] as AIEvent.Success).success as SuccessProvider.MusicAI).messages.single() as MusicAIMessage.Clip
        // The clip id is the task id followed by "-1".
        assertEquals("$taskId-1", clip.id)
        // The expected title is the first three words of "Night drive along the coast".
        assertEquals("Night drive along", clip.title)
        assertEquals("Night drive along the coast", clip.prompt)
        // The audio URL must point at the stub server and end with the clip id plus ".mp3".
        assertTrue(clip.audioUrl, clip.audioUrl.startsWith(server.baseUrl()) && clip.audioUrl.endsWith("$taskId-1.mp3"))
    }

    @Test
    fun videoTaskIsCreatedThenFinishedByItsPush() {
        // Two credits; the video task spends one, which leaves the 1 checked at the end.
        server.reset(2)
        val app = LaunchApp.start().get()
        // the service counts credits per signed-in user
        waitFor("the Firebase ID token") { FirebaseTokenManager.getAuthToken() != null }
        val photo = File(app.cacheDir, "face.jpg")
        // A blank 64×64 bitmap saved as a JPEG at quality 90 is enough for the request; its pixels
        // are not checked.
        FileOutputStream(photo).use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val events = mutableListOf<AIEvent>()
        val finished = mutableListOf<SuccessProvider.VideoAI>()
        // listeners is shared state: every finished video reaches the lambda under "test", which
        // is removed at the end.
        AIVideoManager.listeners["test"] = { finished.add(it) }
        AIVideoManager.generateVideo(VideoRequest.Cartoonizer(Uri.fromFile(photo), "cartoonizer")) { events.add(it) }
        waitFor("the task") { events.isNotEmpty() }
        // Only Loading arrives before the push; the result comes with the push.
        assertEquals(AIEvent.Loading, events[0])

        // FCM delivers what the service pushed to the app's messaging service
        val push = server.takePushes().single()
        val extras = AiKit.messageData(push)
        // Builds the messaging service with a MESSAGING_EVENT intent that carries the push data as
        // extras, then runs its start command the way FCM delivery would.
        Robolectric.buildService(CommonFirebaseMessagingService::class.java,
            Intent("com.google.firebase.MESSAGING_EVENT").putExtras(extras)).create().startCommand(0, 1)
        // Three events: Loading, the finished video, then the balance.
        waitFor("the video and the balance") { events.size == 3 }
        val video = (events[1] as AIEvent.Success).success as SuccessProvider.VideoAI
        assertEquals(push["triggerId"], video.triggerId)
        assertEquals("cartoonizer (cartoonizer)", video.name)
        assertEquals("completed", video.status)
        // The video URL ends with the path for the cartoonizer type and the trigger id.
        assertTrue(video.videoUrl!!, video.videoUrl!!.endsWith("videos/cartoonizer/${video.triggerId}.mp4"))
        assertEquals(listOf(video), finished)
        // Two credits minus the one spent on the video leaves 1.
        assertEquals(AIEvent.CreditUpdated(1), events[2])
        AIVideoManager.listeners.remove("test")
    }
}
