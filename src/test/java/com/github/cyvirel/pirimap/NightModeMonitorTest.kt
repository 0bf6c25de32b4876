/*
 * Feeds light readings into PiriMapAmbientNightModeMonitor and records the night-mode values it
 * reports. The owner is a bare LifecycleOwner whose registry nothing moves on. Each reading is
 * scheduled, then 200 ms of main-looper time let it apply.
 */
package com.github.cyvirel.pirimap

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.github.cyvirel.pirimap.util.PiriMapAmbientNightModeMonitor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The night-mode rule the map card uses: light readings switch the map's night mode with a gap between the two ways. */
@RunWith(RobolectricTestRunner::class)
class NightModeMonitorTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun nightModeEntersAtTwelveLuxAndLeavesAtThirtyFive() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val seen = ArrayList<Boolean>()
        // The callback casts each value to Boolean and appends it, so seen is the ordered list of
        // switches.
        val monitor = PiriMapAmbientNightModeMonitor(context, owner, { seen.add(it as Boolean) }, false)
        val looper = shadowOf(Looper.getMainLooper())
        // Traced: 13 reports nothing, 12 turns night on, 34 keeps it, and 35 turns it off, so
        // readings between 12 and 35 keep the current mode.
        monitor.scheduleReading(13f, false)
        // Readings are scheduled rather than applied at once, so the looper must run before each
        // assert.
        looper.idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(emptyList<Boolean>(), seen)
        monitor.scheduleReading(12f, false)
        looper.idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(listOf(true), seen)
        monitor.scheduleReading(34f, false)
        looper.idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(listOf(true), seen)
        monitor.scheduleReading(35f, false)
        looper.idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(listOf(true, false), seen)
    }
}
