/*
 * Bundles many zero-argument callbacks into one function object, where mode picks the branch and
 * target is cast to the type that branch expects, so a wrong pairing throws ClassCastException.
 * Modes 0 to 4 drive app screens and the radar service and return Unit. Modes 5 to 15 and 24
 * upward forward the target to static library methods and return their results. The rest compute
 * values such as a liveness check, a shader, an iterator or serialization descriptors. Any mode
 * not listed, including negatives, falls through to the d6 branch.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.maps

import android.util.Log
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import com.github.cyvirel.utils.utilities.NavigationUtils
import com.github.ai.AIVideoManager
import com.github.ai.model.SuccessProvider
import com.inmobi.media.B0
import com.inmobi.media.D2
import com.inmobi.media.M0
import com.inmobi.media.Rd
import com.inmobi.media.Vc
import com.inmobi.media.d6
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.service.RadarService
import com.bridatro.maps.gpslocation.apps.ui.fragments.settings.SettingsFragment
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarManager
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.adplayer.WebViewAdPlayer
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource
import com.unity3d.ads.core.data.datasource.AndroidGoogleAppIdDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.domain.adquality.AndroidInitializeAdQuality
import com.unity3d.services.ads.offerwall.OfferwallEvent
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.hashCodeImpl
import kotlin.reflect.KType

class LambdaDispatcher(
    val target: Any,
    val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            // When the database is ready, this refreshes radars now if the map style is loaded and
            // otherwise sets pendingRefresh so the refresh can happen later. It then recomputes
            // the nearest radars, but only if the service and its current location are both
            // present.
            0 -> {
                val fragment = target as HomeMapFragment
                if (fragment.view != null) {
                    Log.d(fragment.radarLogTag, "DB ready mapStyleReady=${fragment.mapReady}")
                    if (fragment.mapReady) fragment.refreshRadarsFromRepository(null) else fragment.pendingRefresh = true
                    fragment.radarService?.let { svc ->
                        svc.currentLocation?.let { svc.updateNearestRadars(it) }
                    }
                }
                Unit
            }
            // Replays the last known location at the fragment's zoom as a first fix, the same step
            // NearbyMapFragment runs when its map becomes ready; it does nothing before a fix
            // exists.
            1 -> {
                val fragment = target as NearbyMapFragment
                fragment.lastLocation?.let { loc ->
                    fragment.mapView?.onLocationUpdate(loc, isFirst = true, zoom = fragment.zoom)
                }
                Unit
            }
            2 -> {
                val fragment = target as RadarMapsFragment
                if (fragment.view != null) {
                    Log.d("RadarMapsRadar", "DB ready → sync markers mapReady=${fragment.mapReady}")
                    // Without a ready map, pendingRender is set only when a route is active, so
                    // with no route nothing is deferred.
                    if (fragment.mapReady) fragment.requestFullRouteRadars("dbReady") else fragment.pendingRender = fragment.hasActiveRoute()
                }
                Unit
            }
            3 -> {
                (target as RadarService).startLocationUpdates()
                Unit
            }
            4 -> {
                // Moves from the settings screen to the radar screen through
                // NavigationUtils.navigateSafely.
                NavigationUtils.navigateSafely((target as SettingsFragment).navController, R.id.radarFragment)
                Unit
            }
            // These branches return whatever the called static method returns.
            5 -> AndroidFullscreenWebViewAdPlayer.a(target as AndroidFullscreenWebViewAdPlayer)
            6 -> WebViewAdPlayer.e(target as OfferwallEvent)
            7 -> AndroidAdQualityVersionDataSource.a(target as NoClassDefFoundError)
            8 -> AndroidAdQualityVersionDataSource.b(target as ClassNotFoundException)
            9 -> AndroidAdQualityVersionDataSource.d(target as NoSuchMethodError)
            10 -> AndroidAdQualityVersionDataSource.c(target as AndroidAdQualityVersionDataSource)
            11 -> AndroidGoogleAppIdDataSource.a(target as AndroidGoogleAppIdDataSource)
            12 -> UniversalRequestDataStoreProvider.a(target as UniversalRequestDataStoreProvider)
            13 -> AndroidDiagnosticEventRepository.b(target as AndroidDiagnosticEventRepository)
            14 -> AndroidMediationRepository.a(target as AndroidMediationRepository)
            15 -> AndroidInitializeAdQuality.a(target as Throwable)
            16 -> {
                val videoAI = target as SuccessProvider.VideoAI
                AIVideoManager.videoEventHandler?.invoke(videoAI)
                Unit
            }
            17 -> {
                val activity = (target as ToolbarManager).activity
                // True only while the toolbar's activity is neither finishing nor destroyed.
                !activity.isFinishing && !activity.isDestroyed
            }
            18 -> {
                val span = target as ShaderBrushSpan
                // No shader until the span has a known, non-empty size
                val size = span.c.value as Size
                if (size != Size.Unspecified && !size.isEmpty()) span.a.createShader(size) else null
            }
            // Returns an iterator over the array's elements, while mode 20 hands back the target
            // unchanged.
            19 -> (target as Array<*>).iterator()
            20 -> target
            21 -> {
                val serializer = target as PolymorphicSerializer<*>
                // Builds an open polymorphic descriptor with a String "type" element and a
                // contextual "value" element. For a base class Shape the inner name is
                // kotlinx.serialization.Polymorphic<Shape>, and withContext ties the descriptor to
                // that base class.
                buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
                    element("type", String.serializer().descriptor)
                    element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>", SerialKind.CONTEXTUAL))
                }.withContext(serializer.baseClass)
            }
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val args = target as ArrayList<KType>
                // Classifier of the first type argument; an empty list throws
                // IndexOutOfBoundsException.
                args[0].classifier
            }
            23 -> {
                val descriptor = target as SerialDescriptorImpl
                descriptor.hashCodeImpl(descriptor.k)
            }
            24 -> B0.b(target as B0)

            25 -> D2.a(target as D2)

            26 -> M0.a(target as M0)

            27 -> Rd.a(target as Rd)

            28 -> Vc.a(target as Vc)

            else -> d6.a(target as d6)

        }
    }
}
