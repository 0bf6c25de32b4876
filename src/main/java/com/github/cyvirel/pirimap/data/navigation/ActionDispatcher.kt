/*
 * Packs many unrelated one-argument callbacks into one function type: each ActionDispatcher holds
 * a receiver object and an integer selector, and invoke casts the receiver and the argument to the
 * types the selected branch expects before running it. Branches cover the navigation view, cached
 * route matching, a debug grid, messaging-service matching, an update dialog, message reporting,
 * speed HUD resets, map route changes, settings, videos, ads-library handlers, collection and map
 * string helpers, and serialization descriptors. No state is shared between branches beyond the
 * receiver. A receiver or argument of the wrong type for the chosen id fails with
 * ClassCastException, and every id outside 0 to 28 falls to the native ad container branch.
 */
package com.github.cyvirel.pirimap.data.navigation

import android.animation.ValueAnimator
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.ads.callbacks.DispatchRunnable
import app.ads.callbacks.SwitchProvider
import callbacks.ReportSuccessCallback
import com.github.cyvirel.ads.natives.NativeAdContainerView
import com.github.cyvirel.json_api.model.Resource
import com.github.cyvirel.pirimap.data.model.RouteParams
import com.github.cyvirel.pirimap.data.repository.MapRepository
import com.github.cyvirel.pirimap.databinding.ViewNavigationBinding
import com.github.cyvirel.utils.DeviceIdGenerator
import com.github.cyvirel.utils.debug.DebugOverlayItems2
import com.github.cyvirel.utils.debug.DebugOverlayItems4
import com.github.cyvirel.utils.debug.DebugOverlayItems5
import com.github.cyvirel.utils.extensions.showToastThrottled
import com.github.cyvirel.utils.service.MessagingServiceRegistry
import com.github.ai.ReportMessage
import com.github.ai.ThreadManager
import com.github.ai.model.ReportedMessage
import com.github.evvelia.ContextShare
import com.google.android.gms.appset.AppSetIdInfo
import com.google.firebase.messaging.FirebaseMessagingService
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.ui.dialogs.CheckUpdateAnimatorListener
import com.bridatro.maps.gpslocation.apps.ui.dialogs.CheckUpdateDialog
import com.bridatro.maps.gpslocation.apps.ui.dialogs.DownloadAnimatorListener
import com.bridatro.maps.gpslocation.apps.ui.fragments.ai.AIAssistantFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.hud.HudStyle1Fragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.hud.HudStyle2Fragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.hud.HudStyle3Fragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.HomeMapFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.NearbyMapFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.RadarMapsFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.settings.SettingsFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.videos.VideosFragment
import com.bridatro.maps.gpslocation.apps.utils.RadarUtils
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import com.unity3d.ads.core.data.datasource.CachedFIdDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.events.AdRevenueObserver
import com.unity3d.ads.core.domain.events.LifecycleEventObserver
import com.unity3d.services.core.di.UnityAdsModule
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlin.jvm.internal.Ref
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer
import org.maplibre.navigation.core.models.DirectionsRoute

/**
 * The pairing of receiver type and actionId is fixed at construction and is never checked until
 * invoke runs, so each id must be paired with the receiver type its branch casts to.
 */
class ActionDispatcher(
    val receiver: Any,
    val actionId: Int
): (Any?) -> Any? {
    /**
     * Branches with only side effects return Unit, while predicate, formatter and factory branches
     * return a Boolean, a String or another value, so callers must know which result their id
     * yields.
     */
    override fun invoke(p1: Any?): Any? {
        return when (actionId) {
            0 -> {
                val binding = receiver as ViewNavigationBinding
                val enabled = p1 as Boolean
                // Posting to the center view defers the work to the view's message queue, so it
                // runs on the UI thread after this call returns rather than inside it; the
                // runnable carries the binding and the flag to that later run.
                binding.center.post(
                    DispatchRunnable(
                        binding, enabled,
                        5
                    )
                )
                Unit
            }

            1 -> {
                val params = receiver as RouteParams
                val cached = p1 as MapRepository.CachedRoute
                // Matches by id alone, e.g. a cached route with routeId 7 matches params with id 7
                // whatever its other fields hold, so this works as a find or filter predicate.
                cached.routeId == params.id
            }

            2 -> {
                val items = receiver as List<String>
                val scope = p1 as LazyGridScope
                val listener = androidx.room.d(17)
                // The count and the three helpers passed below are all built from the same items
                // list, so they refer to one snapshot of it.
                val count = items.size
                scope.b(
                    count,
                    DebugOverlayItems2(listener, items),
                    DebugOverlayItems4(items),
                    ComposableLambdaImpl(DebugOverlayItems5(items), true, -1117249557)
                )
                Unit
            }

            3 -> {
                val service = receiver as FirebaseMessagingService
                val other = p1 as FirebaseMessagingService
                // The comparison itself is delegated, and this branch returns whatever the
                // registry answers.
                MessagingServiceRegistry.matchesServiceClass(service, other)
            }

            4 -> {
                val dialog = receiver as CheckUpdateDialog
                // When animationFinished is already set, the callback closes the dialog; otherwise
                // it switches to the download view and starts the progress animation, so the same
                // callback serves both states.
                if (dialog.animationFinished) {
                    // Skipping the work for a finishing or destroyed activity avoids touching a
                    // window that is being torn down.
                    if (!dialog.activity.isFinishing && !dialog.activity.isDestroyed) {
                        dialog.inputState.invoke()
                        if (dialog.isShowing) {
                            // dismiss can throw IllegalArgumentException when the dialog's window
                            // is no longer attached, and that exception is swallowed so closing
                            // stays silent.
                            try {
                                dialog.dismiss()
                            } catch (e: IllegalArgumentException) {
                            }
                        }
                    }
                } else {
                    dialog.binding.noPremiumContainer.visibility = View.GONE
                    dialog.binding.downloadContainer.visibility = View.VISIBLE
                    // Counts from 0 to 100 over 4000 ms, easing in and out, so the value is near
                    // 50 at about the 2-second mark; progress updates and the end of the run go to
                    // the two listeners that are given the dialog.
                    ValueAnimator.ofInt(0, 100).apply {
                        duration = 4000
                        interpolator = AccelerateDecelerateInterpolator()
                        addUpdateListener(CheckUpdateAnimatorListener(dialog, 1))
                        addListener(DownloadAnimatorListener(dialog))
                    }.start()
                }
                Unit
            }

            5 -> {
                val fragment = receiver as AIAssistantFragment
                val index = p1 as Int
                // Only the length of the message text is logged, not its content; the index comes
                // from the caller and must point at an existing message.
                val text = fragment.messages[index].toString()
                Log.d(
                    "ADH_ReportMessage",
                    android.support.v4.media.a_2.j(text.length, "reportMessage: messageLength="),
                    null
                )
                // The report ties the text to the device id and to the thread id from
                // ThreadManager.
                val message = ReportedMessage(DeviceIdGenerator.getDeviceId(), ThreadManager.getThreadId(), text)
                val reportRef = ReportMessage.databaseReference
                // push creates a new unique child key under the report reference, and the message
                // is written at that key; if no key comes back, nothing is written and only an
                // error is logged.
                reportRef.push().key?.let { key ->
                    reportRef.child(key).setValue(message)
                        .addOnSuccessListener(com.google.firebase.sessions.a_2(ReportSuccessCallback(2), 5))
                        .addOnFailureListener(com.squareup.picasso.a_2(6))
                } ?: Log.e("ADH_ReportMessage", "reportMessage: failed to generate key", null)
                // The toast appears as soon as the write has been started, without waiting for its
                // success or failure listeners, so it shows even when the write later fails.
                showToastThrottled(
                    ContextShare.getCurrentContext(),
                    fragment.getString(R.string.reported_successfully)
                )
                Unit
            }

            6 -> {
                // The HudStyle2 and HudStyle3 branches below repeat these same reset steps on
                // their own fragments: white speed text, hidden speed limit and a stopped alarm.
                val fragment = receiver as HudStyle1Fragment
                try {
                    fragment.binding.tvSpeed.text.toString().toInt()
                    // always falls through to the reset below
                    throw NullPointerException()
                } catch (e: Exception) {
                    // reset
                    fragment.binding.tvSpeed.setTextColor(
                        ContextShare.getCurrentContext().getColor(R.color.white)
                    )
                    fragment.binding.tvSpeedLimit.visibility = View.GONE
                    fragment.stopAlarm()
                }
                Unit
            }

            7 -> {
                val fragment = receiver as HudStyle2Fragment
                try {
                    fragment.binding.tvSpeed.text.toString().toInt()
                    // always falls through to the reset below
                    throw NullPointerException()
                } catch (e: Exception) {
                    // reset
                    fragment.binding.tvSpeed.setTextColor(
                        ContextShare.getCurrentContext().getColor(R.color.white)
                    )
                    fragment.binding.tvSpeedLimit.visibility = View.GONE
                    fragment.stopAlarm()
                }
                Unit
            }

            8 -> {
                val fragment = receiver as HudStyle3Fragment
                try {
                    fragment.binding.tvSpeed.text.toString().toInt()
                    // always falls through to the reset below
                    throw NullPointerException()
                } catch (e: Exception) {
                    // reset
                    fragment.binding.tvSpeed.setTextColor(
                        ContextShare.getCurrentContext().getColor(R.color.white)
                    )
                    fragment.binding.tvSpeedLimit.visibility = View.GONE
                    fragment.stopAlarm()
                }
                Unit
            }

            9 -> {
                val fragment = receiver as HomeMapFragment
                val route = p1 as DirectionsRoute?
                val oldKey = fragment.route?.let { RadarUtils.routeGeometry(it) }
                fragment.route = route
                val newKey = route?.let { RadarUtils.routeGeometry(it) }
                if (newKey != oldKey) {
                    fragment.routeKey = null
                    fragment.routeRadars.clear()
                    fragment.poiRepository.cachedRouteKey = null
                    fragment.poiRepository.cachedRouteRadars = emptyList()
                    fragment.loadJob?.cancel()
                    fragment.renderedKeys.clear()
                    // Flags the markers for redrawing after the rendered keys were cleared.
                    fragment.markersDirty = true
                }
                // Clearing again for a null route covers the case where the old route was also
                // null, where the keys are equal and the block above is skipped; loadJob and
                // renderedKeys are reset only on an actual change.
                if (route == null) {
                    fragment.routeKey = null
                    fragment.routeRadars.clear()
                    fragment.poiRepository.cachedRouteKey = null
                    fragment.poiRepository.cachedRouteRadars = emptyList()
                }
                // Markers are refreshed here only when the map is ready and a current location is
                // known; otherwise nothing is redrawn by this call.
                if (fragment.mapReady) {
                    fragment.getCurrentLocation()?.let { loc ->
                        fragment.updateRadarMarkers(loc, fragment.allRadars)
                    }
                }
                Unit
            }

            10 -> {
                val fragment = receiver as NearbyMapFragment
                val text = p1 as String
                // Both isAdded and a non-null context are checked, so a callback that arrives
                // after the fragment is detached shows nothing instead of failing.
                if (fragment.isAdded) {
                    fragment.context?.let { ctx->
                        showToastThrottled(ctx, text)
                    }
                }
                Unit
            }

            11 -> {
                val fragment = receiver as RadarMapsFragment
                val route = p1 as DirectionsRoute?
                val oldKey = fragment.route?.let { RadarUtils.routeGeometry(it) }
                fragment.route = route
                val newKey = route?.let { RadarUtils.routeGeometry(it) }
                if (newKey != oldKey) {
                    // epoch counts route changes, e.g. it goes from 3 to 4 on this change, and is
                    // logged with the cleared state just below.
                    fragment.epoch++
                    fragment.routeKey = null
                    fragment.routeRadars.clear()
                    fragment.lastRouteRadarKey = null
                    fragment.poiRepository.cachedRouteKey = null
                    fragment.poiRepository.cachedRouteRadars = emptyList()
                    fragment.loadJob?.cancel()
                    fragment.renderedKeys.clear()
                    androidx.core.view.c_2.s(fragment.epoch, "invalidateRouteRadarCache epoch=", "RadarMapsRadar")
                }
                // The sync stays pending while a route was given or one is still active, and is
                // cleared only when both are absent; it is set before the readiness check so a
                // deferred sync is still recorded.
                fragment.pendingRouteRadarSync = route != null || fragment.hasActiveRoute()
                Log.d(
                    "RadarMapsRadar",
                    "routeListener hasRoute=${route != null} routeKeyLen=${route?.let { RadarUtils.routeGeometry(it).length } ?: 0} mapReady=${fragment.mapReady} epoch=${fragment.epoch} pendingSync=${fragment.pendingRouteRadarSync}"
                )
                // Without a view or a ready map, only a log line is written and the pending flag
                // is left set.
                if (fragment.view != null && fragment.mapReady) {
                    fragment.requestFullRouteRadars2("routeListener")
                    fragment.currentLocation?.let { fragment.showProximityWarning(it) }
                } else {
                    Log.d(
                        "RadarMapsRadar",
                        "routeListener defer sync until style ready (pendingRouteRadarSync=${fragment.pendingRouteRadarSync})"
                    )
                }
                Unit
            }

            12 -> {
                val fragment = receiver as SettingsFragment
                // A true argument shows the ad choices row and plays the item animation; false
                // only hides the row, with no animation.
                if (p1 as Boolean) {
                    fragment.binding.appSettingAdChoicesLayout.visibility = View.VISIBLE
                    fragment.animateItemsIn()
                } else {
                    fragment.binding.appSettingAdChoicesLayout.visibility = View.GONE
                }
                Unit
            }

            13 -> {
                val action = receiver as androidx.compose.foundation.text.input.internal.v
                p1 as Boolean
                // The Boolean argument is cast but otherwise unused, so every call runs the action
                // in the same way.
                action.invoke()
                Unit
            }

            14 -> {
                val fragment = receiver as VideosFragment
                val state = p1 as Resource<*>
                // Each of the three resource states sets the progress bar, and only Success and
                // Error change the adapter's items.
                when (state) {
                    is Resource.Loading -> fragment.binding.videosProgress.visibility = View.VISIBLE
                    is Resource.Success -> {
                        fragment.binding.videosProgress.visibility = View.GONE
                        @Suppress("UNCHECKED_CAST")
                        fragment.adapter?.updateItems((state.data as List<Nothing>?) ?: emptyList())
                        // Posting to the recycler view runs the follow-up on a later pass of the
                        // view's queue, after the new items have been given to the adapter.
                        fragment.binding.recyclerView.post(com.facebook.internal.a_2(fragment, 21))
                    }
                    is Resource.Error -> {
                        fragment.binding.videosProgress.visibility = View.GONE
                        // An error empties the list so stale items are not left on screen.
                        fragment.adapter?.updateItems(emptyList())
                    }
                }
                Unit
            }

            // Ids 15 to 20 forward the receiver and a possibly null argument to static handlers in
            // the ads library and return whatever those handlers return.
            15 -> AndroidFullscreenWebViewAdPlayer.b(receiver as AndroidFullscreenWebViewAdPlayer, p1 as Throwable?)

            16 -> AndroidAppSetIdDataSource.b(receiver as AndroidAppSetIdDataSource, p1 as AppSetIdInfo)

            17 -> CachedFIdDataSource.a(receiver as CachedFIdDataSource, p1 as Throwable?)

            18 -> AdRevenueObserver.a(receiver as AdRevenueObserver, p1 as Throwable?)

            19 -> LifecycleEventObserver.a(receiver as LifecycleEventObserver, p1 as Throwable?)

            20 -> UnityAdsModule.b(receiver as DiagnosticEventRepository, p1 as Throwable?)

            21 -> {
                val collection = receiver as AbstractCollection<*>
                // Guards against self-reference while building a collection's string, e.g. a list
                // that contains itself prints that element as (this Collection) instead of
                // recursing.
                if (p1 === collection) "(this Collection)" else "$p1"
            }

            22 -> {
                val map = receiver as AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                // Key and value are each checked for self-reference, e.g. an entry whose key is a
                // and whose value is the map itself renders as a=(this Map).
                buildString {
                    val key = entry.key
                    append(if (key === map) "(this Map)" else key)
                    append('=')
                    val value: Any? = entry.value
                    append(if (value === map) "(this Map)" else value)
                }
            }

            23 -> {
                val provider = receiver as SwitchProvider
                provider()
            }

            24 -> {
                val flag = receiver as Ref.BooleanRef
                // lets the first null through as false, everything else as true
                if (!flag.element && p1 == null) {
                    flag.element = true
                    false
                } else {
                    true
                }
            }

            25 -> {
                // The names type and value are passed to the builder in that order, the second
                // with a descriptor whose name is the text Polymorphic wrapped around a string
                // taken from the serializer.
                val serializer = receiver as PolymorphicSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.a(
                    "type", StringSerializer.b,
                    false
                )
                builder.a(
                    "value", SerialDescriptorsKt.f(
                        "kotlinx.serialization.Polymorphic<" + serializer.a.k()
                                + ">", SerialKind.CONTEXTUAL.a, emptyArray()
                    ), false
                )
                builder.b = emptyList()
                Unit
            }

            26 -> {
                val descriptor = receiver as SerialDescriptor
                val index = p1 as Int
                // Builds a label for one index by joining two parts with a colon and a space; the
                // index must be valid for this descriptor.
                descriptor.f(index) + ": " + descriptor.d(index).h()
            }

            27 -> {
                val serializer = receiver as TripleSerializer<*, *, *>
                val builder = p1 as ClassSerialDescriptorBuilder
                // The names first, second and third are passed in order, each with the descriptor
                // of the matching element serializer.
                builder.a(
                    "first", serializer.a.descriptor,
                    false
                )
                builder.a(
                    "second", serializer.b.descriptor,
                    false
                )
                builder.a(
                    "third", serializer.c.descriptor, false
                )
                Unit
            }

            28 -> {
                val serializer = receiver as KSerializer<*>
                // The list is only type-checked, and the serializer is returned as it is, whatever
                // the list holds.
                p1 as List<*>
                serializer
            }

            else -> {
                // Every id not matched above ends here, so a wrong id with some other receiver
                // fails at this cast.
                val view = receiver as NativeAdContainerView
                // The branch returns whatever initWithActivity returns for this view and activity.
                NativeAdContainerView.initWithActivity(view, p1 as Activity)

            }
        }
    }
}
