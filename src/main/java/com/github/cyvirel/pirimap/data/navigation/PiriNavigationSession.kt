/*
 * Turns location fixes into route progress for a DirectionsRoute and delivers it on the main
 * thread. Fixes from the location engine, or passed to submitLocation, are coalesced so that a
 * single-thread worker handles only the newest one. processLocation snaps that fix to the cached
 * vertices in PiriRouteProgressCalculator and reports going off route once per excursion. It holds
 * the shown position when progress moves backwards, then measures what remains of the step and the
 * route. Callers set route and call start; stop detaches the engine and resets the calculator's
 * shared cache and progress on the worker.
 */
package com.github.cyvirel.pirimap.data.navigation

import android.location.Location
import android.os.Handler
import android.os.Looper
import com.github.cyvirel.pirimap.data.model.PiriNavigationProgress
import com.github.cyvirel.pirimap.data.model.PiriNavigationProgressListener
import com.github.cyvirel.pirimap.data.model.decodeGeometry
import com.github.cyvirel.pirimap.data.navigation.PiriRouteProgressCalculator.SnapResult
import com.github.cyvirel.pirimap.data.repository.NewRouteLocationHandler
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.maplibre.android.location.engine.LocationEngine
import org.maplibre.android.location.engine.LocationEngineCallback
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.location.engine.LocationEngineResult
import org.maplibre.navigation.core.models.DirectionsRoute

/**
 * Keeps live nav in one Piri pipeline: locations → route progress → snapped display coordinates.
 */
internal class PiriNavigationSession(
    private val locationEngine: LocationEngine,
) {
    /**
     * Read by processLocation on the worker and nulled by stop. Each fix reads it once into
     * activeRoute.
     */
    var route: DirectionsRoute? = null
    @JvmField var repository: NewRouteLocationHandler? = null

    val progressListeners = mutableSetOf<PiriNavigationProgressListener>()
    /**
     * A fix farther than 120 m from the route counts as off route.
     */
    private val offRouteThresholdMeters = 120.0
    /**
     * Written in processLocation and in stop's reset, so only one off-route notification is sent
     * per departure from the route.
     */
    private var offRouteNotified = false

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single thread keeps this session's processLocation calls one at a time and in order. It
     * runs at just below normal priority.
     */
    private val executor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "PiriRouteProgress").apply { priority = Thread.NORM_PRIORITY - 1 }
    }
    /**
     * updatePending is true while a drain task is queued or running. pendingLocation holds only
     * the newest fix, so fixes that arrive in the meantime overwrite each other.
     */
    private val updatePending = AtomicBoolean(false)
    private val stopped = AtomicBoolean(false)
    private val pendingLocation = AtomicReference<Location?>(null)

    /**
     * Requests fixes every 2 s at high accuracy, and no more often than every 1 s.
     */
    private val locationRequest = LocationEngineRequest.Builder(2000L)
        .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
        .setFastestInterval(1_000L)
        .build()

    private val locationCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            if (stopped.get()) return
            // Results without a last location are dropped.
            val loc = result.lastLocation ?: return
            submitLocation(loc)
        }

        override fun onFailure(e: Exception) {}
    }

    fun submitLocation(location: Location) {
        if (!isActive()) return
        // The fix is stored before the flag is tried, so a drain that is already running picks it
        // up in its loop.
        pendingLocation.set(location)
        // Only the caller that flips the flag from false to true schedules a drain. Other callers
        // just leave their fix for that drain.
        if (!updatePending.compareAndSet(false, true)) return
        // Checked again after claiming the flag, so a shutdown in between releases the flag
        // instead of leaving it true.
        if (!isActive()) {
            updatePending.set(false)
            return
        }
        try {
            executor.execute(
                Runnable {
                if (!isActive()) {
                    updatePending.set(false)
                    pendingLocation.set(null)
                    return@Runnable
                }
                try {
                    // The loop runs until no fix is waiting, so a fix stored while processLocation
                    // ran is handled before the flag clears. For example, if fixes A, B and C
                    // arrive during one step, only C is left, and it is handled next.
                    while (true) {
                        val loc = pendingLocation.getAndSet(null) ?: break
                        if (!isActive()) break
                        processLocation(loc)
                    }
                } finally {
                    // The flag clears even if processLocation throws, so later fixes can schedule
                    // a drain again.
                    updatePending.set(false)
                }
                },
            )
        } catch (_: RejectedExecutionException) {
            // When the executor rejects the task, the fix is dropped and the flag is freed.
            updatePending.set(false)
            pendingLocation.set(null)
        }
    }

    private fun processLocation(location: Location) {
        if (!isActive()) return
        val activeRoute = route ?: return
        // Vertices are rebuilt only when the route's geometry key differs from the cached key.
        if (PiriRouteProgressCalculator.routeGeometryKey(activeRoute) != PiriRouteProgressCalculator.cachedGeometry) {
            PiriRouteProgressCalculator.cacheRoute(activeRoute)
        }
        val cachedVertices = PiriRouteProgressCalculator.cachedVertices
        // With no vertices the distance is MAX_VALUE, which exceeds the threshold, so the fix
        // counts as off route.
        val offRouteDistance = if (cachedVertices.isEmpty()) Double.MAX_VALUE else
            PiriRouteProgressCalculator.snapToRoute(location.latitude, location.longitude, cachedVertices).distanceM
        if (offRouteDistance > offRouteThresholdMeters) {
            // Only the first off-route fix posts a task. Later ones return silently until a fix
            // comes back within range and clears the flag.
            if (!offRouteNotified) {
                offRouteNotified = true
                mainHandler.post(SessionLocationTask(this, location, 1))
            }
            return
        }
        offRouteNotified = false

        if (PiriRouteProgressCalculator.routeGeometryKey(activeRoute) != PiriRouteProgressCalculator.cachedGeometry) {
            PiriRouteProgressCalculator.cacheRoute(activeRoute)
        }
        val legs = activeRoute.legs
        val routeDistance = activeRoute.distance
        val vertices = PiriRouteProgressCalculator.cachedVertices

        val progress = when {
            vertices.isEmpty() || legs.isEmpty() ->
                PiriRouteProgressCalculator.buildProgress(location, activeRoute, 0, routeDistance)
            else -> {
                var snap = PiriRouteProgressCalculator.snapToRoute(
                    location.latitude,
                    location.longitude,
                    vertices,
                )
                val rawProg = snap.distanceFromStartM
                val prevProg = PiriRouteProgressCalculator.lastProgressM
                // A 5 m tolerance lets small backward jitter count as forward. With last progress
                // 500 m, a raw value of 496 m passes, and maxOf keeps lastProgressM at 500.
                val isStrictForward = rawProg + 5.0 >= prevProg

                if (isStrictForward) {
                    PiriRouteProgressCalculator.lastProgressM = maxOf(prevProg, rawProg)
                } else {
                    // Going backwards: hold the display position at the last reached progress
                    val localResult = run {
                        if (vertices.isEmpty()) return@run null
                        vertices.firstOrNull()?.let { first ->
                            val d0 = first.distanceFromStartM
                            // At or before the first vertex, the snap sits on that vertex with
                            // bearing 0.
                            if (prevProg <= d0) {
                                return@run SnapResult(
                                    first.lat,
                                    first.lon,
                                    0.0,
                                    first.legIndex,
                                    first.stepIndex,
                                    d0,
                                    0.0,
                                    0,
                                )
                            }
                        }
                        vertices.lastOrNull()?.let { last ->
                            if (prevProg >= last.distanceFromStartM) {
                                // The bearing comes from the final segment. With a single vertex,
                                // prev is the last vertex itself.
                                val prev = vertices.getOrNull(vertices.size - 2) ?: last
                                val bearing = PiriRouteProgressCalculator.computeBearing(
                                    prev.lat,
                                    prev.lon,
                                    last.lat,
                                    last.lon,
                                )
                                return@run SnapResult(
                                    last.lat,
                                    last.lon,
                                    bearing,
                                    last.legIndex,
                                    last.stepIndex,
                                    last.distanceFromStartM,
                                    0.0,
                                    vertices.size - 2,
                                )
                            }
                        }
                        for (i in 0 until vertices.size - 1) {
                            val a = vertices[i]
                            val b = vertices[i + 1]
                            val start = a.distanceFromStartM
                            val end = b.distanceFromStartM
                            // The first segment whose end reaches prevProg contains that point,
                            // and u is the fraction along it. For example, start 100, end 200 and
                            // prevProg 150 give u 0.5, the segment's midpoint.
                            if (end >= prevProg) {
                                val segLen = end - start
                                // Segments shorter than 1 mm use u 0, so the code never divides by
                                // a length near zero.
                                val u = if (segLen > 0.001) {
                                    ((prevProg - start) / segLen).coerceIn(0.0, 1.0)
                                } else {
                                    0.0
                                }
                                return@run SnapResult(
                                    snappedLat = a.lat + u * (b.lat - a.lat),
                                    snappedLon = a.lon + u * (b.lon - a.lon),
                                    bearingDegrees = PiriRouteProgressCalculator.computeBearing(
                                        a.lat,
                                        a.lon,
                                        b.lat,
                                        b.lon,
                                    ),
                                    legIndex = a.legIndex,
                                    stepIndex = a.stepIndex,
                                    distanceFromStartM = prevProg,
                                    distanceM = 0.0,
                                    segmentIndex = i,
                                )
                            }
                        }
                        null
                    }
                    // If no point is found, the raw snap is kept. lastIndex follows whichever snap
                    // is used.
                    snap = localResult ?: snap
                    PiriRouteProgressCalculator.lastIndex = snap.segmentIndex
                }

                // Leg and step indices from the snap are clamped to the route's actual legs and
                // steps.
                val legIndex = snap.legIndex.coerceIn(0, legs.size - 1)
                val steps = legs[legIndex].steps
                if (steps.isEmpty()) {
                    PiriRouteProgressCalculator.buildProgress(
                        location,
                        activeRoute,
                        legIndex,
                        routeDistance,
                    )
                } else {
                    val stepIndex = snap.stepIndex.coerceIn(0, steps.size - 1)
                    val traveledInRoute = snap.distanceFromStartM
                    // Remaining route is the route distance minus the distance along the route at
                    // the snap, floored at 0.
                    val remainingRoute = (routeDistance - traveledInRoute).coerceAtLeast(0.0)
                    val currentStep = steps[stepIndex]
                    val upcomingStep = steps.getOrNull(stepIndex + 1)
                    val stepLength = currentStep.distance
                    // The step's own geometry is searched for the segment nearest the raw fix, not
                    // the snapped point, to measure distance along this step.
                    val stepPoints = decodeGeometry(currentStep.geometry)
                    var distanceRemaining = stepLength
                    if (stepPoints.size >= 2) {
                        var distAlongStep = 0.0
                        var traveledBefore = 0.0
                        var closestDistance = Double.MAX_VALUE
                        for (i in 0 until stepPoints.size - 1) {
                            val a = stepPoints[i]
                            val b = stepPoints[i + 1]
                            val segLen = PiriRouteProgressCalculator.distanceMeters(
                                a.latitude(), a.longitude(),
                                b.latitude(), b.longitude(),
                            )
                            val result = PiriRouteProgressCalculator.distanceToSegment(
                                location.latitude, location.longitude,
                                a.latitude(), a.longitude(),
                                b.latitude(), b.longitude(),
                            )
                            // result.first is the distance to the segment. result.second is
                            // divided by the segment length and clamped to it. For example, with
                            // segments of 30 m and 50 m, the nearest point 20 m into the second
                            // gives distAlongStep 50.
                            if (result.first < closestDistance) {
                                distAlongStep = (if (segLen > 0.001) (result.second / segLen).coerceIn(0.0, 1.0) else 0.0) * segLen + traveledBefore
                                closestDistance = result.first
                            }
                            traveledBefore += segLen
                        }
                        // With fewer than two step points, the whole step length stays as the
                        // remaining distance.
                        distanceRemaining = (stepLength - distAlongStep).coerceAtLeast(0.0)
                    }
                    val (distRemaining, durRemaining) =
                        PiriRouteProgressCalculator.remainingDistanceAndDuration(
                            activeRoute,
                            legIndex,
                            stepIndex,
                            distanceRemaining,
                            currentStep,
                        )
                    PiriNavigationProgress(
                        location = location,
                        routeSnapLat = snap.snappedLat,
                        routeSnapLon = snap.snappedLon,
                        routeBearingDegrees = snap.bearingDegrees,
                        legIndex = legIndex,
                        stepIndex = stepIndex,
                        currentStep = currentStep,
                        upcomingStep = upcomingStep,
                        distanceRemainingM = remainingRoute,
                        stepDistanceRemainingM = distanceRemaining,
                        remainingDistanceKm = distRemaining,
                        remainingDurationSec = durRemaining,
                        routeDistanceM = routeDistance,
                    )
                }
            }
        }
        // Listeners are called on the main thread over a copy of the set, so they may change the
        // set during the call.
        mainHandler.post { progressListeners.toList().forEach { it.onProgress(progress) } }
    }

    /** Starts location updates for [route]; each fix is snapped and handed to [progressListeners]. */
    fun start() {
        // Callbacks arrive on the main looper and are handed to the worker through submitLocation.
        locationEngine.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    /** Stops location updates and clears the route and the cached route progress. */
    fun stop() {
        // route is nulled at once, so a fix still on the worker returns at its route check if it
        // has not passed that check yet.
        locationEngine.removeLocationUpdates(locationCallback)
        route = null
        pendingLocation.set(null)
        // Clearing the cache forces the next route to reload its vertices. Progress restarts from
        // 0, so the backward hold does not carry over. The reset runs on the worker, after any fix
        // it is still processing, so that fix cannot write old progress back.
        val reset = Runnable {
            offRouteNotified = false
            PiriRouteProgressCalculator.cachedGeometry = null
            PiriRouteProgressCalculator.cachedVertices = emptyList()
            PiriRouteProgressCalculator.lastIndex = 0
            PiriRouteProgressCalculator.lastProgressM = 0.0
        }
        try {
            executor.execute(reset)
        } catch (_: RejectedExecutionException) {
            // If the executor rejects the task, the reset runs on the calling thread instead.
            reset.run()
        }
    }

    /**
     * Every stage of submitLocation and of the drain checks this again, so work stops once stopped
     * is set or the executor shuts down.
     */
    fun isActive(): Boolean = !stopped.get() && !executor.isShutdown
}
