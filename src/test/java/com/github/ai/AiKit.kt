package com.github.ai

import android.os.Bundle
import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Not a test: the steps the AI client's tests share. */
object AiKit {
    /** Runs the main looper [stepMs] at a time (giving the client's network threads real time) until [done]
     * holds; fails naming [what] and its [state]. */
    fun waitFor(what: String, stepMs: Long = 20, state: () -> String = { "" }, done: () -> Boolean) {
        repeat(600) {
            if (done()) return
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        }
        fail("timed out waiting for $what ${state()}")
    }

    /** The data of an FCM message as the messaging service's extras. */
    fun messageData(data: Map<String, String>) = Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }
}
