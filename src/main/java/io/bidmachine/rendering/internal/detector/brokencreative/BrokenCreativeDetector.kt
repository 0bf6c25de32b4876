/*
 * Periodically captures a screenshot of a view and runs image-analysis algorithms on it to score
 * whether the creative looks broken. start builds the algorithms and schedules one reusable
 * ScreenshotDetectionTask on a dedicated HandlerThread. Each run captures the view and may
 * downscale the bitmap. It then runs one AlgorithmTask per algorithm on a Default-dispatcher
 * coroutine manager. When the last of these finishes, the callback computes a weighted score,
 * compares it with the threshold, may send a BrokenCreativeEvent to the listener, and either
 * reschedules or marks the detector finished according to stopDetectorAfter. The analyzing,
 * finished and released flags, together with a shared lock, gate each step.
 */
package io.bidmachine.rendering.internal.detector.brokencreative

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.view.View
import io.bidmachine.rendering.internal.Logger2
import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.BrightnessVarianceAlgorithm
import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.BrokenCreativeAlgorithm
import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.ColorHistogramAlgorithm
import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.EdgeDetectionAlgorithm
import io.bidmachine.rendering.internal.screenshot.ScreenshotCallback
import io.bidmachine.rendering.internal.screenshot.ScreenshotUtils
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmResult
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmType
import io.bidmachine.rendering.model.BrokenCreativeDetectorParams
import io.bidmachine.rendering.model.BrokenCreativeEvent
import io.bidmachine.rendering.model.StopDetectorAfter
import io.bidmachine.util.taskmanager.CancelableTask
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager
import io.bidmachine.util.taskmanager.handler.HandlerTaskManager
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class BrokenCreativeDetector(
    private val adType: Int,
    private val placement: String,
    private val params: BrokenCreativeDetectorParams,
    private val listener: BrokenCreativeListener
) {

    /**
     * The HandlerThread is created and started only on the first access to taskManager.value.
     */
    private val taskManager = lazy {
        val thread = HandlerThread("BrokenCreativeDetectorTaskManager").apply { start() }
        HandlerTaskManager(Handler(thread.looper))
    }
    /**
     * Events already produced, used to suppress equal events unless notifyDuplicates is set.
     */
    private val events = CopyOnWriteArrayList<BrokenCreativeEvent>()
    /**
     * The compareAndSet in start lets setup run at most once per detector, because nothing in this
     * class sets the flag back to false.
     */
    private val analyzing = AtomicBoolean(false)
    private val released = AtomicBoolean(false)
    /**
     * Set once a stopDetectorAfter condition is met; after that, isActive is false and start
     * returns at once.
     */
    private val finished = AtomicBoolean(false)
    private val lock = Any()
    /**
     * Volatile because start writes it and the result callback reads it on another thread.
     */
    @Volatile private var startTime = 0L
    /**
     * A single task object, guarded by lock, that is rescheduled for every round.
     */
    private var currentTask: ScreenshotDetectionTask? = null

    fun start(view: View) {
        if (finished.get() || released.get()) {
            return
        }
        synchronized(lock) {
            if (analyzing.compareAndSet(false, true)) {
                val algorithms = buildAlgorithms()
                // With no configured algorithms, analyzing stays true, so later start calls also
                // do nothing.
                if (algorithms.isEmpty()) {
                    return
                }
                startTime = System.currentTimeMillis()
                currentTask = ScreenshotDetectionTask(view, taskManager.value.handler, params.scaleFactor, algorithms) { algorithmResults ->
                    if (isActive()) {
                        // Weighted share of the algorithms that returned a positive result
                        var totalWeight = 0.0
                        var weightedSum = 0.0
                        for (result in algorithmResults) {
                            val weight = result.info.weight.toDouble()
                            if (result.success) {
                                weightedSum += weight
                            }
                            totalWeight += weight
                        }
                        // Example: weights 2, 1 and 1 with the first and third successful give 3 /
                        // 4 = 0.75, which is valid for a threshold of 0.7. A zero total weight,
                        // such as an empty result list after a failed screenshot, gives 0.0
                        // instead of 0/0.
                        val total = if (totalWeight == 0.0) 0.0 else weightedSum / totalWeight
                        val valid = total >= params.threshold

                        // The event carries only 1.0 or 0.0, not the raw score.
                        if (!params.notifyOnlyAboveThreshold || valid) {
                            val result = BrokenCreativeEvent(
                                total = if (valid) 1.0 else 0.0,
                                adType = adType,
                                placement = placement,
                                duration = System.currentTimeMillis() - startTime,
                                algorithmResults = algorithmResults
                            )

                            if (params.notifyDuplicates || !events.contains(result)) {
                                events += result

                                // Checked again so that an event is recorded but not delivered if
                                // the detector stopped meanwhile.
                                if (isActive()) {
                                    Logger2.log("BrokenCreativeDetector", "Notify detector result: %s", false, result)
                                    listener.onDetectorResult(result)
                                }
                            }
                        }

                        // With BrokenCreative, rounds continue while the score is below the
                        // threshold and stop at the first round at or above it. ValidCreative is
                        // the reverse, and Never always reschedules.
                        when (params.stopDetectorAfter) {
                            StopDetectorAfter.BrokenCreative if !valid -> scheduleTask()
                            StopDetectorAfter.ValidCreative if valid -> scheduleTask()
                            StopDetectorAfter.Never -> scheduleTask()
                            else -> finished.set(true)
                        }
                    }
                }
                // The first run is also delayed by params.interval.
                scheduleTask()
            }
        }
    }

    private fun isActive() = analyzing.get() && !finished.get() && !released.get()

    private fun cancelTask() {
        synchronized(lock) {
            currentTask?.let {
                // userRequest = true also makes ScreenshotDetectionTask cancel its in-flight
                // algorithm tasks.
                taskManager.value.cancel(it, true)
            }
        }
    }

    /**
     * Cancelling first leaves at most one queued run of currentTask before it is scheduled again.
     */
    private fun scheduleTask() = synchronized(lock) {
        cancelTask()
        if (isActive()) {
            currentTask?.let {
                try {
                    taskManager.value.schedule(it, params.interval)
                } catch (e: Throwable) {
                }
            }
        }
    }

    /**
     * Creates one algorithm per params entry, in the same order.
     */
    private fun buildAlgorithms(): ArrayList<BrokenCreativeAlgorithm> {
        return params.algorithms.mapTo(ArrayList(params.algorithms.size)) { params ->
            when (params.type) {
                BrokenCreativeAlgorithmType.ColorHistogram -> ColorHistogramAlgorithm(params)
                BrokenCreativeAlgorithmType.BrightnessVariance -> BrightnessVarianceAlgorithm(params)
                BrokenCreativeAlgorithmType.EdgeDetection -> EdgeDetectionAlgorithm(params)
            }
        }
    }

    private class ScreenshotDetectionTask(
        view: View,
        private val handler: Handler,
        private val scale: Double,
        private val algorithms: ArrayList<BrokenCreativeAlgorithm>,
        private val callback: (List<BrokenCreativeAlgorithmResult>) -> Unit
    ) : CancelableTask() {

        /**
         * Each ScreenshotDetectionTask has its own scope; SupervisorJob keeps one failing
         * algorithm job from cancelling its siblings.
         */
        private val algorithmTaskManager = CoroutineTaskManager(
            CoroutineScope(CoroutineName("DetectorTaskManager") + SupervisorJob() + Dispatchers.Default)
        )
        /**
         * If the view has been collected, execute does nothing and no callback fires, so no
         * further round is scheduled.
         */
        private val viewRef = WeakReference(view)
        private val pendingTasks = CopyOnWriteArrayList<AlgorithmTask>()
        private val results = CopyOnWriteArrayList<BrokenCreativeAlgorithmResult>()

        /**
         * Returns true only to the caller that removed the last task. For example, with three
         * tasks only the third removal returns true, and removing a task already cleared by cancel
         * returns false.
         */
        private fun removePending(task: AlgorithmTask): Boolean = synchronized(pendingTasks) {
            pendingTasks.remove(task) && pendingTasks.isEmpty()
        }

        override fun cancel(userRequest: Boolean) {
            super.cancel(userRequest)
            if (userRequest) {
                pendingTasks.forEach { algorithmTaskManager.cancel(it) }
                pendingTasks.clear()
            }
        }

        override fun execute() {
            // Cleared at the start of each round, so a callback sees only that round's results.
            results.clear()
            viewRef.get()?.let { ScreenshotUtils.takeScreenshot(it, handler, Bitmap.Config.ARGB_8888, ScreenshotListener()) }
        }

        private inner class ScreenshotListener : ScreenshotCallback {

            override fun onScreenshotCaptured(bitmap: Bitmap) {
                if (isCancelled.get()) {
                    try {
                        bitmap.recycle()
                    } catch (e: Throwable) {
                    }
                    return
                }

                // Example: a 1080x1920 capture with scale 2 becomes 540x960. A scale of 1 or less,
                // or a failed scale, keeps the original.
                val scaledBitmap = if (scale > 1) {
                    try {
                        Bitmap.createScaledBitmap(
                            bitmap,
                            (bitmap.width / scale).toInt(),
                            (bitmap.height / scale).toInt(),
                            true
                        )
                    } catch (e: Throwable) {
                        null
                    } ?: bitmap
                } else {
                    bitmap
                }

                // The reference check keeps the bitmap in use from being recycled when scaling did
                // not produce a new object.
                if (scaledBitmap != bitmap) {
                    try {
                        bitmap.recycle()
                    } catch (e: Throwable) {
                    }
                }

                if (isCancelled.get()) {
                    try {
                        scaledBitmap.recycle()
                    } catch (e: Throwable) {
                    }
                    return
                }

                // A failed algorithm (null result) still counts toward completion but adds no
                // entry, so the score covers only algorithms that returned an answer.
                val tasks = algorithms.map { algorithm ->
                    AlgorithmTask(algorithm, scaledBitmap) { task, result ->
                        result?.let { results += it }
                        val last = removePending(task)
                        if (last && !isCancelled.get()) {
                            callback(results.toList())
                        }
                    }
                }

                // All tasks are registered before any is submitted, so a task that finishes early
                // cannot find the list empty and fire the callback too soon.
                pendingTasks.addAll(tasks)
                tasks.forEach {
                    // A rejected submission is treated as finished, so the round still completes.
                    if (!algorithmTaskManager.submit(it)) {
                        if (removePending(it) && !isCancelled.get()) {
                            callback(results.toList())
                        }
                    }
                }
            }

            override fun onScreenshotFailed() {
                if (isCancelled.get()) {
                    return
                }
                // Ends the round with empty results, which scores 0.0 and then follows the normal
                // stopDetectorAfter logic.
                callback(results.toList())
            }
        }
    }

    private class AlgorithmTask(
        private val algorithm: BrokenCreativeAlgorithm,
        private val bitmap: Bitmap,
        private val onResult: (AlgorithmTask, BrokenCreativeAlgorithmResult?) -> Unit
    ) : CancelableTask() {

        override fun execute() {
            val startTime = System.currentTimeMillis()
            // An exception from analyze yields null, which becomes no result rather than a failed
            // one.
            val success: Boolean? = try {
                algorithm.analyze(bitmap)
            } catch (e: Throwable) {
                null
            }
            val result = if (success != null) {
                BrokenCreativeAlgorithmResult(
                    success = success,
                    info = algorithm.params,
                    duration = System.currentTimeMillis() - startTime
                )
            } else {
                null
            }
            onResult(this, result)
        }
    }
}
