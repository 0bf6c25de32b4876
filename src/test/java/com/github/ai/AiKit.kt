package com.github.ai

import android.os.Bundle
import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Not a test: the steps the AI client's tests share. */
object AiKit {
    /** Runs the main looper (giving the client's network threads real time) until [done] holds; fails naming [what]. */
    fun waitFor(what: String, done: () -> Boolean) {
        repeat(600) {
            if (done()) return
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        fail("timed out waiting for $what")
    }

    /** The data of an FCM message as the messaging service's extras. */
    fun messageData(data: Map<String, String>) = Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }
}
