/*
 * Decides the map's night mode from the ambient light sensor, or from the system uiMode night flag
 * when the device has no light sensor, and reports changes through nightModeCallback. Sensor
 * events and queued tasks all run on a main-looper Handler, so the fields are touched from one
 * thread. Lifecycle callbacks drive registration: onResume registers and starts listening, while
 * onPause and setEnabled(false) tear everything down, and onDestroy also detaches the observer.
 * Each reading is stored as pendingReading, and a NightModeUpdateRunnable is posted after a short
 * delay.
 */
package com.github.cyvirel.pirimap.util

import android.content.Context
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class PiriMapAmbientNightModeMonitor(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    @JvmField val nightModeCallback: (Any?) -> Any?,
    initialNightMode: Boolean
) : DefaultLifecycleObserver, SensorEventListener {
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
    val handler = Handler(Looper.getMainLooper())
    
    @JvmField var sensorTimeoutTask: NightModeUpdateRunnable? = null
    @JvmField var delayedApplyTask: NightModeUpdateRunnable? = null
    
    @JvmField var pendingReading: Float? = null
    @JvmField var lastSensorReading: Float? = null
    @JvmField
    var enabled = true
    @JvmField var nightMode = initialNightMode

    fun refreshNightMode() {
        // When a light sensor is present the system flag is ignored. The callback fires only when
        // the flag differs from nightMode.
        if (lightSensor != null) return
        
        val isNight = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        if (isNight != nightMode) {
            nightMode = isNight
            nightModeCallback.invoke(isNight)
        }
    }

    fun cancelSensorTimeout() {
        sensorTimeoutTask?.let { handler.removeCallbacks(it) }
        sensorTimeoutTask = null
    }

    fun release() {
        delayedApplyTask?.let { handler.removeCallbacks(it) }
        delayedApplyTask = null
        pendingReading = null
        cancelSensorTimeout()
        sensorManager.unregisterListener(this)
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    fun startListening() {
        if (!enabled) return
        
        val sensor = lightSensor
        if (sensor == null) {
            refreshNightMode()
            return
        }

        // A reading cached from before a pause is reused at once instead of waiting for a new
        // event; onResume has already registered the listener by this point.
        val lastReading = lastSensorReading
        if (lastReading != null) {
            scheduleReading(lastReading, true)
            return
        }
        
        // Unregistering first keeps repeated calls from stacking duplicate registrations.
        sensorManager.unregisterListener(this)
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI, handler)
        
        cancelSensorTimeout()
        // This task runs if no sensor event arrives within 200 ms; onSensorChanged cancels it.
        val timeoutTask = NightModeUpdateRunnable(this, 1)
        sensorTimeoutTask = timeoutTask
        handler.postDelayed(timeoutTask, 200L)
    }

    fun scheduleReading(reading: Float, isImmediate: Boolean) {
        pendingReading = reading
        // Removing the queued task means a burst of readings leaves only the newest one scheduled.
        delayedApplyTask?.let { handler.removeCallbacks(it) }

        // Readings past the threshold of the current mode are applied without delay
        val withinCurrentMode = if (nightMode) {
            !(reading >= 52.5f)
        } else {
            !(reading <= 6.0f)
        }
        
        // In night mode, a non-immediate reading of 30 lux stays within the mode and waits 120 ms,
        // while 60 lux crosses 52.5 and is posted with no delay. In day mode, only readings at or
        // below 6.0 skip the wait.
        val delay = if (!isImmediate && withinCurrentMode) 120L else 0L
        
        val newTask = NightModeUpdateRunnable(this, 0)
        delayedApplyTask = newTask
        handler.postDelayed(newTask, delay)
    }

    fun setEnabled(value: Boolean) {
        if (enabled == value) return
        
        enabled = value
        if (!value) {
            delayedApplyTask?.let { handler.removeCallbacks(it) }
            delayedApplyTask = null
            pendingReading = null
            cancelSensorTimeout()
            sensorManager.unregisterListener(this)
        } else if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            lightSensor?.let {
                sensorManager.unregisterListener(this)
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI, handler)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Performs the same teardown as setEnabled(false), but keeps lastSensorReading so onResume
        // can reapply it.
        delayedApplyTask?.let { handler.removeCallbacks(it) }
        delayedApplyTask = null
        pendingReading = null
        cancelSensorTimeout()
        sensorManager.unregisterListener(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!enabled) return
        lightSensor?.let {
            sensorManager.unregisterListener(this)
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI, handler)
        }
        refreshNightMode()
        startListening()
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (!enabled || event.sensor.type != Sensor.TYPE_LIGHT) return
        // An event with an empty values array is ignored.
        val reading = event.values.getOrNull(0)
        if (reading == null) return
        
        lastSensorReading = reading
        cancelSensorTimeout()
        scheduleReading(reading, false)
    }

    companion object;
}
