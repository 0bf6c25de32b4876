/*
 * Bundles many unrelated zero-argument callbacks into one Function0. The constructor fixes a case
 * number a and two captured values b and c, and each invoke casts b and c to the types that case
 * expects, then runs that case's body. The cases cover Compose text-field focus, composition
 * slot-table searches, window-area reflection checks, consent and ad setup, map-fragment readiness
 * handlers, navigation, AI event reporting and kotlinx.serialization descriptor building. Several
 * cases return a computed value rather than Unit. No state is kept between calls beyond the three
 * fields, and a mismatched b or c makes its cast throw ClassCastException.
 */
package androidx.compose.foundation.text.input.internal

import android.app.Application
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.k
import androidx.compose.runtime.tooling.ComposeStackTrace
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.runtime.tooling.ObjectLocation
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.window.area.SafeWindowAreaComponentProvider
import androidx.window.layout.WindowInfoTrackerImpl
import callback.SplashContinueAction
import com.github.cyvirel.adjust.AdjustManager
import com.github.cyvirel.ads.interstitial.CommonBaseInters
import com.github.cyvirel.base.application.ApplicationInitManager
import com.github.cyvirel.base.application.CommonApplication
import com.github.cyvirel.base.splash.SplashInitProgress
import com.github.cyvirel.base.splash.SplashTaskInitStatus
import com.github.cyvirel.base.splash.SplashViewModel
import com.github.cyvirel.pirimap.PiriMapView
import com.github.cyvirel.pirimap.data.model.PiriMapMarker
import com.github.cyvirel.pirimap.util.PiriMapLocationAccess
import com.github.cyvirel.pirimap.util.requestCurrentLocation
import com.github.cyvirel.utils.integration.IntersEvent
import com.github.cyvirel.utils.setting.ConsentCheckResult
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.cyvirel.utils.utilities.NavigationUtils
import com.github.ai.AICreditsManager
import com.github.ai.AIMusicManager
import com.github.ai.model.AIEvent
import com.github.ai.model.SuccessProvider
import com.github.zenberix.common.CommonPermissionActivity
import com.google.android.ump.ConsentInformation
import com.bridatro.maps.gpslocation.apps.data.model.NearbyPlace
import com.bridatro.maps.gpslocation.apps.data.model.Video
import com.bridatro.maps.gpslocation.apps.service.RadarService
import com.bridatro.maps.gpslocation.apps.ui.fragments.HomeFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.HomeMapCameraIdleListener
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.HomeMapDelayedRunnable
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.HomeMapFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.NearbyMapFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.NearbyPlaceResultHandler
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.RadarMapsFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.StaticMapsFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.settings.SettingsFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.videos.VideosFragment
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.di.UnityAdsModule
import java.io.Serializable
import java.lang.reflect.Modifier
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecodingException
import kotlinx.serialization.json.JsonNames
import org.maplibre.android.geometry.LatLng
import org.maplibre.navigation.core.models.DirectionsRoute

/**
 * All three fields are set once at construction: a selects the case, and b and c are the captured
 * values that each case casts to its own types.
 */
class v(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Function0<Any?> {

    /**
     * Any a outside 0..28 falls to the else branch, which treats b as a SerialDescriptor and c as
     * a Json.
     */
    override operator fun invoke(): Any? = when (a) {
        0 -> {
            val selectionState = b as TextFieldSelectionState
            val decoratorNode = c as TextFieldDecoratorModifierNode
            // The node call runs only when the selection state's a is false and the focusable
            // node's n is true; otherwise this case does nothing.
            if (!selectionState.a) {
                val focusableNode = decoratorNode.B
                if (focusableNode.n) {
                    focusableNode.v.X0(7)
                }
            }
            Unit
        }

        1 -> {
            val composer = b as ComposerImpl
            val reference = c as MovableContentStateReference
            composer.f0(reference.a, reference.g, reference.b)
            Unit
        }

        2 -> {
            val queue = b as NextFrameEndCallbackQueue
            val callback = c as k
            // The callback runs only while queue.a reads zero; any other value skips it for this
            // call, with no retry.
            if (queue.a.get() == 0) {
                callback.invoke()
            }
            Unit
        }

        3 -> {
            val set = b as MutableScatterSet<*>
            val composition = c as ControlledComposition
            val elements = set.b
            val metadata = set.a
            // lastIndex is metadata.size - 2, so the final metadata word is never visited; with a
            // 3-word array, only indices 0 and 1 are scanned.
            val lastIndex = metadata.size - 2
            // Walk the set's metadata groups and hand every occupied slot's element to the composition
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    var slot = metadata[index]
                    // When the masked word equals the constant, the whole group is skipped without
                    // inspecting its bytes.
                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                        // For any index below lastIndex, (index - lastIndex) is negative, its
                        // inverse is non-negative and the shift gives 0, so 8 slots are read; at
                        // index == lastIndex the inverse of 0 is -1, the shift gives 1, so only 7
                        // are read.
                        val slotsInGroup = 8 - ((index - lastIndex).inv() ushr 31)
                        for (offset in 0 until slotsInGroup) {
                            // Bytes are read from the low end, and a byte below 128 marks a slot
                            // whose element goes to composition.v; the word then shifts right 8
                            // bits for the next slot.
                            if ((slot and 0xffL) < 128L) {
                                // The element index is the group index times 8 plus the offset, so
                                // group 2, offset 5 reads elements[21].
                                composition.v(elements[(index shl 3) + offset])
                            }
                            slot = slot shr 8
                        }
                        // Only the final group yields fewer than 8 slots, so the walk ends there.
                        if (slotsInGroup != 8) {
                            break
                        }
                    }
                    if (index == lastIndex) {
                        break
                    }
                    index++
                }
            }
            Unit
        }

        4 -> {
            val contextImpl = b as CompositionErrorContextImpl
            val target = c
            val composer = contextImpl.a
            val table = composer.c
            var objectLocation: ObjectLocation? = null
            // The reader is closed in the finally below, even when the search throws.
            val reader = table.d()
            try {
                var h = 0
                // Find the group, and the slot inside it, that holds the target or its remember holder
                objectReading@ while (h < table.b) {
                    if (reader.l(h)) {
                        val node = reader.n(h)
                        // A group node matches when it is the target itself, or a
                        // RememberObserverHolder whose a is the target; such a match records the
                        // group with no slot index.
                        if (node === target || (node as? RememberObserverHolder)?.a === target) {
                            objectLocation = ObjectLocation(h, null)
                            break
                        }
                    }

                    val groupArray: IntArray = reader.b
                    val dataAnchor = androidx.compose.runtime.b(h, groupArray)
                    val nextGroup = h + 1
                    // The slot count is the value at index nextGroup*5+4 minus this group's data
                    // anchor, or reader.e minus the anchor for the last group; an anchor of 9 and
                    // a next value of 12 give 3 slots.
                    val slotCount = (if (nextGroup < reader.c) groupArray[nextGroup * 5 + 4] else reader.e) - dataAnchor

                    var i = 0
                    while (i < slotCount) {
                        val slotValue = reader.h(h, i)
                        if (slotValue === target || (slotValue as? RememberObserverHolder)?.a === target) {
                            objectLocation = ObjectLocation(h, i)
                            // A slot match leaves both loops, so the first hit in group order
                            // wins.
                            break@objectReading
                        }
                        i++
                    }

                    h = nextGroup
                }
            } finally {
                reader.c()
            }

            // A second reader, closed in its own finally, builds the location info; with no match,
            // the trace gets an empty frame list.
            val frames = if (objectLocation != null) {
                val group = objectLocation.a
                val data = objectLocation.b
                val container = table.d()
                val info = try {
                    androidx.compose.runtime.tooling.c(container, group, data)
                } finally {
                    container.c()
                }
                // The frames are the composer's h0() list followed by the found location's info.
                composer.h0().plus(info)
            } else {
                emptyList()
            }

            ComposeStackTrace(frames)
        }

        // Returns whatever the navigator state's a returns, rather than Unit.
        5 -> NavController.NavControllerNavigatorState.a(
            b as NavController.NavControllerNavigatorState,
            c as NavBackStackEntry
        )

        6 -> {
            val provider = c as SafeWindowAreaComponentProvider
            // b!! throws NullPointerException when b is null, and getMethod throws when b's class
            // has no public getWindowAreaComponent.
            val m = b!!.javaClass.getMethod("getWindowAreaComponent")
            // Yields a Boolean: false when the method is not public, otherwise the result of the
            // check against the loaded WindowAreaComponent class; && skips the class loading when
            // the first test fails.
            Modifier.isPublic(m.modifiers) &&
                provider.a.loadClass("androidx.window.extensions.area.WindowAreaComponent").let { componentClass ->
                    androidx.room.util.a_2.C(componentClass, m, componentClass)
                }
        }

        7 -> {
            val infoTracker = b as WindowInfoTrackerImpl
            infoTracker.b.a(c as androidx.window.layout.b)
            Unit
        }

        8 -> {
            val info = b as ConsentInformation
            // This is an unchecked cast, so a wrong function type only fails later, when it is
            // called.
            val onResult = c as (ConsentCheckResult.Success) -> Unit
            val result = ConsentCheckResult.Success(
                isRequired = info.consentStatus == 2,
                canRequestAds = info.canRequestAds(),
                isPrivacyOptionsRequired = info.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
            )
            Log.d(
                "ADH_ConsentUtils",
                "google consent: requestConsentInfoUpdate success: isRequired=${result.isRequired}, canRequestAds=${result.canRequestAds}, isPrivacyOptionsRequired=${result.isPrivacyOptionsRequired}",
                null
            )
            // The callback receives the same result that was just logged.
            onResult.invoke(result)
            Unit
        }

        9 -> CommonBaseInters.handleIntersEvent(b as CommonBaseInters, c as IntersEvent)

        10 -> {
            val application = b as Application
            val initManager = c as ApplicationInitManager
            // A non-CommonApplication skips the progress update, task status and first-open event,
            // but completeAdjust still runs in both branches.
            if (application is CommonApplication) {
                // Progress moves to 70 before the task is marked completed.
                SplashInitProgress.updateProgress(70)
                ApplicationInitManager.updateTaskStatus(application, SplashTaskInitStatus.Completed)
                val eventToken = initManager.getFirstOpenEventToken()
                // The first-open event is tracked at most once while the stored adjust_first_event
                // flag stays true; the flag is written after trackEvent, so a throw from
                // trackEvent leaves it unset.
                if (eventToken != null) {
                    if (!(LocalDatabase.getValue(
                            "adjust_first_event",
                            DefaultValue.BooleanDefault(false),
                            PreferenceType.Config
                        ) as Boolean)
                    ) {
                        Log.d("ADH_ApplicationInitManager", "Sending first_open event to Adjust", null)
                        AdjustManager.trackEvent(eventToken)
                        LocalDatabase.putValue(true, "adjust_first_event")
                    }
                }
                initManager.completeAdjust()
            } else {
                initManager.completeAdjust()
            }
            Unit
        }

        11 -> {
            val viewModel = b as SplashViewModel
            val continueAction = c as SplashContinueAction
            // Once the view model reports finished, both the progress animation and the continue
            // action are skipped.
            if (!viewModel.isFinished) {
                SplashInitProgress.animateProgress(60, 80L)
                continueAction.invoke()
            }
            Unit
        }

        12 -> {
            val condition = b as Function0<*>
            val action = c as Function0<*>
            // The condition's result is cast to Boolean, so a non-Boolean return throws
            // ClassCastException.
            if (condition.invoke() as Boolean) {
                action.invoke()
            }
            Unit
        }

        13 -> {
            val fragment = b as HomeMapFragment
            val mapView = c as PiriMapView
            // Records the refresh time and marks the map ready before any marker work, so guarded
            // callbacks such as case 14 that test mapReady can proceed.
            fragment.lastRefreshTime = System.currentTimeMillis()
            fragment.mapReady = true
            Log.d(fragment.radarLogTag, "onEmbeddedMapStyleReady radarListAll=${fragment.allRadars.size} pendingRadar=${fragment.pendingRadars?.size} currentLoc=${HomeMapFragment.lastLocation}")
            Log.d(fragment.logTag, "Piri map style ready")

            // The camera starts at the fragment's seed coordinates; a device location found below
            // moves it again through onLocationUpdate.
            mapView.animateCameraTo(LatLng(fragment.seedLatitude, fragment.seedLongitude), fragment.zoomLevel)

            mapView.getMapLibreMap()?.a(HomeMapCameraIdleListener(fragment))

            // Make map initially translucent
            fragment.mapView?.visibility = View.VISIBLE
            fragment.mapView?.alpha = 0.5f
            // Three follow-up runnables, tagged 0, 1 and 2, are posted on the fragment's main
            // handler at 300 ms, 2000 ms and 5000 ms.
            fragment.mainHandler.postDelayed(HomeMapDelayedRunnable(fragment, 0), 300L)
            fragment.mainHandler.postDelayed(HomeMapDelayedRunnable(fragment, 1), 2000L)
            fragment.mainHandler.postDelayed(HomeMapDelayedRunnable(fragment, 2), 5000L)

            fragment.showMap("style_ready")

            Log.d(fragment.logTag, "Map is ready, syncing markers. Current location: ${HomeMapFragment.lastLocation}, radar count: ${fragment.allRadars.size}, pending: ${fragment.pendingRadars?.size}")

            // Process any pending radars first
            val pending = fragment.pendingRadars
            if (pending != null) {
                Log.d(fragment.logTag, "Processing ${pending.size} pending radars")
                // Pending radars replace allRadars instead of merging with it, and the pending
                // list is then dropped whether or not it existed.
                fragment.allRadars.clear()
                fragment.allRadars.addAll(pending)
            }
            fragment.pendingRadars = null

            val bestLocation: Location? = fragment.getCurrentLocation()
            // With a location, markers are updated, and the location and zoom are stored in
            // HomeFragment's static fields with hasSavedLocation set to true.
            if (bestLocation != null) {
                Log.d(fragment.logTag, "Applying device location and updating radar markers")
                mapView.onLocationUpdate(bestLocation, true, fragment.zoomLevel)
                fragment.updateRadarMarkers(bestLocation, fragment.allRadars)
                val latitude = bestLocation.latitude
                val longitude = bestLocation.longitude
                val zoom = fragment.zoomLevel
                HomeFragment.savedLatitude = latitude
                HomeFragment.savedLongitude = longitude
                HomeFragment.savedZoom = zoom
                HomeFragment.hasSavedLocation = true
            } else {
                Log.d(fragment.logTag, "No location for markers yet, waiting for GPS")
            }

            // Both branches run the repository refresh once, and pendingRefresh ends up false
            // either way.
            if (fragment.pendingRefresh) {
                fragment.pendingRefresh = false
                fragment.refreshRadarsFromRepository(null)
            } else {
                fragment.refreshRadarsFromRepository(null)
            }

            // The listener is attached only when currentRadars is empty, and nearest radars are
            // recomputed only if the service already has a location.
            if (fragment.currentRadars.isEmpty()) {
                val radarService: RadarService? = fragment.radarService
                if (radarService != null) {
                    radarService.setListener(fragment)

                    // Ensure we have nearby radars after attaching listener
                    val service = fragment.radarService
                    if (service != null) {
                        val currentLocation = service.currentLocation
                        if (currentLocation != null) {
                            service.updateNearestRadars(currentLocation)
                        }
                    }
                }
            }

            // Apply any pending camera update
            if (fragment.pendingCameraUpdate) {
                // Any pending camera update runs last, after markers and listeners are in place.
                fragment.applyPendingLocation()
            }
            Unit
        }

        14 -> {
            val fragment = b as HomeMapFragment
            val route = c as DirectionsRoute
            // The route check uses identity, so a callback for a route that has since been
            // replaced does nothing; it also needs a live view and a ready map.
            if (fragment.view != null && fragment.mapReady && fragment.route === route) {
                val currentLoc = fragment.getCurrentLocation()
                if (currentLoc != null) {
                    fragment.updateRouteRadarMarkers(route, currentLoc, fragment.allRadars)
                }
            }
            Unit
        }

        15 -> {
            val fragment = b as NearbyMapFragment
            val place = c as NearbyPlace
            // Without an attached context nothing is fetched; the camera target, which may be
            // null, goes to the fetch along with a handler tagged 0 that carries the place.
            fragment.context?.let {
                val cameraTarget = fragment.mapView?.getMapCameraPosition()?.target
                PiriMapLocationAccess.fetchLastLocation(it, cameraTarget, NearbyPlaceResultHandler(fragment, place, 0))
            }
            Unit
        }

        16 -> {
            val fragment = b as RadarMapsFragment
            val mapView = c as PiriMapView
            // mapReady is set first, so the takeIf below depends only on the view being non-null.
            fragment.mapReady = true
            val location = fragment.currentLocation
            Log.d("RadarMapsRadar", "runWhenStyleReady: loc=${location} radarListAll=${fragment.allRadars.size} pending=${fragment.pendingRadars?.size}")
            Log.d("RadarMapsFragment", "Map style ready, current location: $location, radar count: ${fragment.allRadars.size}")
            if (location != null) {
                Log.d("RadarMapsFragment", "Applying device location to map")
                // Camera following is requested only when there is no active route.
                mapView.onLocationUpdate(location, !fragment.hasActiveRoute(), fragment.zoomLevel)
            }
            fragment.pendingRadars?.takeIf { fragment.mapReady && fragment.view != null }?.let { list ->
                Log.d("RadarMapsFragment", "Processing ${list.size} pending radar items")
                fragment.pendingRadars = null
                fragment.allRadars.clear()
                fragment.allRadars.addAll(list)
                // Without an active route the markers sync directly; with one, the route-wide
                // request runs with the pendingRadarData reason.
                if (!fragment.hasActiveRoute()) fragment.syncRadarMarkersOnMap() else fragment.requestFullRouteRadars2("pendingRadarData")
            }
            // A route or a deferred render triggers another route request, so with pending radars
            // and a route, two requests can run with different reasons.
            if (fragment.route != null || fragment.pendingRender) {
                fragment.pendingRender = false
                fragment.requestFullRouteRadars2("styleReady")
            }
            // The service listener is attached only if no radars are known after the pending ones
            // are processed.
            if (fragment.allRadars.isEmpty()) {
                fragment.radarService?.setListener(fragment)
            }
            Unit
        }

        17 -> {
            val fragment = b as RadarMapsFragment
            val route = c as DirectionsRoute
            // Uses the same identity guard as case 14 and retries the route request with the
            // dbReadyRetry reason.
            if (fragment.view != null && fragment.mapReady && fragment.route === route) fragment.requestFullRouteRadars2("dbReadyRetry")
            Unit
        }

        18 -> {
            val fragment = b as StaticMapsFragment
            val mapView = c as PiriMapView
            // An empty address means no marker is set, but the camera still moves to lat and lng.
            if (fragment.address.isNotEmpty()) {
                mapView.setUserMarkers(listOf(PiriMapMarker("marker", LatLng(fragment.lat, fragment.lng), fragment.address)))
            }
            mapView.animateCameraTo(LatLng(fragment.lat, fragment.lng), fragment.zoom)
            fragment.context?.let { context ->
                requestCurrentLocation(mapView, context, false)
            }
            Unit
        }

        19 -> {
            val fragment = b as SettingsFragment
            val activity = c as FragmentActivity
            // Returns true only while the fragment is added and the activity is neither finishing
            // nor destroyed.
            fragment.isAdded && !activity.isFinishing && !activity.isDestroyed
        }

        20 -> {
            val fragment = b as VideosFragment
            val video = c as Video
            val navController = fragment.getNavController()
            val destinationId = com.bridatro.maps.gpslocation.apps.R.id.videosDetailFragment
            val pair: Pair<String, Any?> = "video" to video
            val bundle = Bundle()
            val key = pair.first
            val value = pair.second
            // A Video matches none of the listed types, so it takes the else branch and is cast to
            // Serializable; a value that is not Serializable would throw ClassCastException there.
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Float -> bundle.putFloat(key, value)
                is Double -> bundle.putDouble(key, value)
                is Long -> bundle.putLong(key, value)
                is Bundle -> bundle.putBundle(key, value)
                else -> bundle.putSerializable(key, value as Serializable)
            }
            // Navigation goes through navigateSafely, with the video stored in the bundle under
            // the key video.
            NavigationUtils.navigateSafely(navController, destinationId, bundle)
            Unit
        }

        21 -> AndroidAttribution.a(b as AndroidAttribution, c as Context)

        22 -> UnityAdsModule.c(b as Context, c as String)

        23 -> {
            val listener = b as (AIEvent) -> Unit
            val taskId = c as String
            // The error message is the formatted string resource filled in with the task id.
            listener.invoke(
                AIEvent.Error(
                    AIMusicManager.getFormattedString(
                        com.github.cyvirel.utils.R.string.adh_ai_music_generation_failed_with_task_id,
                        taskId
                    )
                )
            )
            Unit
        }

        24 -> {
            val listener = b as (AIEvent) -> Unit
            val videoResult = c as SuccessProvider.VideoAI
            listener.invoke(AIEvent.Success(videoResult))
            // After reporting success, the same listener is passed to a remaining-credits request
            // for the VIDEO feature.
            AICreditsManager.requestRemainingCredits(listener, AICreditsManager.CreditFeature.VIDEO)
            Unit
        }

        25 -> {
            val activity = b as CommonPermissionActivity
            activity.handlePermissionResults(c as List<*>)
            Unit
        }

        26 -> (b as Regex).b(c as CharSequence)

        27 -> {
            val baseName = b as String
            val serializer = c as SealedClassSerializer<*>
            // The element builder is prepared from the serializer first, then invoked inside the
            // SEALED descriptor builder named baseName to add its elements.
            val elementsBuilder = kotlinx.serialization.a_2(serializer, 0)
            buildSerialDescriptor(baseName, PolymorphicKind.SEALED) {
                elementsBuilder.invoke(this)
            }
        }

        28 -> {
            val element = b as EnumSerializer<*>
            val serialName = c as String
            // An existing descriptor in element.b is returned as is; otherwise a new one is sized
            // to the constant count and gets each constant's name, in array order, with the false
            // flag.
            element.b ?: EnumDescriptor(serialName, element.a.size).apply {
                for (enumConstant in element.a) {
                    this.j(enumConstant.name, false)
                }
            }
        }

        else -> {
            val descriptor = b as SerialDescriptor
            val json = c as Json
            // Maps each alternative JSON name to its element index, and LinkedHashMap keeps the
            // insertion order.
            val map = LinkedHashMap<String, Int>()
            kotlinx.serialization.json.internal.e(descriptor, json)
            val len = descriptor.elementsCount
            for (i in 0 until len) {
                val jsonNamesList = ArrayList<Any>()
                for (annotation in descriptor.getElementAnnotations(i)) {
                    if (annotation is JsonNames) {
                        jsonNamesList.add(annotation)
                    }
                }
                // Names are taken only when exactly one JsonNames annotation is present; with none
                // or several, the element adds nothing.
                val jsonNames = (if (jsonNamesList.size == 1) jsonNamesList[0] else null) as JsonNames?
                if (jsonNames != null) {
                    for (name in jsonNames.names) {
                        // The suffix labels the error as an enum value or a property, depending on
                        // the descriptor kind.
                        val suffix = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                        // Any name already mapped throws, even a repeat within one annotation: if
                        // element 0 lists id and element 2 also lists id, the second fails and the
                        // message names both elements.
                        if (map.containsKey(name)) {
                            val message = kotlinx.serialization.json.internal.c(
                                -1,
                                "The suggested name '$name' for $suffix ${descriptor.f(i)} is already one of the names for $suffix ${descriptor.f(map.getValue(name))} in $descriptor",
                                null,
                                null,
                                null
                            )
                            throw JsonDecodingException(message)
                        }
                        map[name] = i
                    }
                }
            }

            // An empty result returns emptyMap() instead of the allocated map.
            if (map.isEmpty()) emptyMap() else map
        }
    }
}
