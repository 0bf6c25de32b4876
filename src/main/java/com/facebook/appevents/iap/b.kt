/*
 * Carries an integer operation code and three untyped slots, and when run casts the slots to the
 * types that code expects, then either forwards them to a static helper or does the work inline. A
 * caller picks one of three constructors, which differ only in which slot receives which argument,
 * so the slot layout must match what the chosen branch casts. A mismatch is not caught at
 * construction; it surfaces as a ClassCastException when run() executes, on whatever thread runs
 * the object. Codes 10 and 11 start view animations whose end actions are further runnables built
 * with their own codes.
 */
package com.facebook.appevents.iap

import android.content.Context
import android.location.Location
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.github.cyvirel.base.main.CommonMainActivity
import com.github.cyvirel.base.main.MainState
import com.github.cyvirel.base.view.CommonView
import com.github.cyvirel.pirimap.IndexedAction
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Bo
import com.inmobi.media.G3
import com.inmobi.media.Ha
import com.inmobi.media.Sj
import com.inmobi.media.Uo
import com.inmobi.media.Vj
import com.inmobi.media.cl
import com.inmobi.media.core.config.models.AdConfig
import com.inmobi.media.m1
import com.inmobi.media.xi
import com.bridatro.maps.gpslocation.apps.data.model.MyAddress
import com.bridatro.maps.gpslocation.apps.ui.fragments.ai.AIAssistantFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.locationfinder.LocationFinderFragment
import com.bridatro.maps.gpslocation.apps.utils.PrefUtils
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.core.properties.SdkProperties
import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingFullscreenAdListener
import io.bidmachine.media3.common.Format
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener
import io.bidmachine.rendering.ad.AdListener
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd
import io.bidmachine.rendering.ad.view.AdView
import io.bidmachine.rendering.measurer.BaseCompositeMeasurer
import io.bidmachine.util.Executable
import io.bidmachine.util.IntentUtilsKt
import io.bidmachine.util.UiUtils
import io.bidmachine.util.network.NetworkUtils
import io.bidmachine.util.viewabilitytracker.model.ActionEvent
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

class b : Runnable {
    /**
     * Operation code read by run(); codes 0 to 28 each have their own branch, and any other value,
     * negatives included, takes the final else branch.
     */
    @JvmField
    val a: Int
    /**
     * First slot; run() reads it into check, and most delegating branches pass it as the helper's
     * first argument.
     */
    @JvmField
    val b: Any?
    @JvmField
    val c: Any?
    @JvmField
    val d: Any?

    constructor(firstObj: Any?, secondObj: Any?, thirdObj: Any?, opCode: Int) {
        // Stores the arguments in slot order b, c, d, so callers must pass them in the order the
        // branch for opCode casts them.
        this.a = opCode
        this.b = firstObj
        this.c = secondObj
        this.d = thirdObj
    }

    /**
     * Puts context in d, message in b and extra in c, which is the layout branches 3 and 21 read:
     * a Context from d, a string from b and a callback from c.
     */
    constructor(context: Context, message: String, extra: Any?, opCode: Int) {
        this.a = opCode
        this.d = context
        this.b = message
        this.c = extra
    }

    /**
     * Fixes the code at 5 and stores context in d and the session in c, the layout branch 5 casts,
     * so callers cannot mix up the slots for that case.
     */
    constructor(sessionManager: SessionManager, context: Context, perfSession: PerfSession) {
        this.a = 5
        this.b = sessionManager
        this.d = context
        this.c = perfSession
    }

    /**
     * Generic casts such as Ref.ObjectRef<Any?>, Callable<Any?> and Map<String, String> are not
     * checked at runtime, so a wrong element type fails later inside the helper, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val check = this.b
        when (this.a) {
            // Delegating branches pass the slots in the order the helper takes them, not always b,
            // c, d; branch 5, for example, passes d before c.
            0 -> InAppPurchaseAutoLogger.a(check as Ref.ObjectRef<Any?>, this.c as InAppPurchaseUtils.BillingClientVersion, this.d as Context)
            1 -> Task.Companion.a(check as CancellationToken, this.c as TaskCompletionSource<Any?>, this.d as Callable<Any?>)
            2 -> CommonMainActivity.renderState(check as CommonMainActivity, this.c as CommonView, this.d as MainState)
            3 -> {
                val lifecycleOwner = this.d as Context
                val source = check as String?
                val provider = this.c as IndexedAction
                // The duration argument 1 equals Toast.LENGTH_LONG; the toast is shown before the
                // action is invoked.
                Toast.makeText(lifecycleOwner, source, 1).show()
                provider.invoke()
                return
            }
            4 -> CrashlyticsCore.i(check as CrashlyticsCore, this.c as Throwable, this.d as Map<String, String>)
            5 -> SessionManager.a(check as SessionManager, this.d as Context, this.c as PerfSession)
            6 -> TransportManager.f(check as TransportManager, this.c as GaugeMetric, this.d as ApplicationProcessState)
            7 -> TransportManager.c(check as TransportManager, this.c as TraceMetric, this.d as ApplicationProcessState)
            8 -> TransportManager.d(check as TransportManager, this.c as NetworkRequestMetric, this.d as ApplicationProcessState)
            9 -> ConfigGetParameterHandler.a(check as BiConsumer<String, ConfigContainer>, this.c as String, this.d as ConfigContainer)
            10 -> {
                val view = check as TextView
                val interpolator = this.c as FastOutSlowInInterpolator
                val nextView = this.d as TextView
                // Fades the view to full opacity and slides it back to x = 0 over 520 ms; the end
                // action, built with code 18 from nextView and the same interpolator, runs only
                // after this animation ends.
                view.animate().alpha(1.0f).translationX(0.0f).setDuration(520L).setInterpolator(interpolator)
                    .withEndAction(com.facebook.appevents.b(18, nextView, interpolator)).start()
                return
            }
            11 -> {
                val hiddenView = check as TextView
                val animatedView = this.c as TextView
                val fragment = this.d as AIAssistantFragment
                // The hidden view disappears at once, while the other fades out and moves down 16
                // px over 140 ms before its end action, built with code 21, receives it and the
                // fragment.
                hiddenView.visibility = View.GONE
                animatedView.animate().alpha(0.0f).translationY(16.0f).setDuration(140L)
                    .withEndAction(com.facebook.appevents.b(21, animatedView, fragment)).start()
                return
            }
            12 -> {
                val fragment = check as LocationFinderFragment
                val location = this.c as Location
                val name = this.d as String
                // The address text is read when the runnable runs, not when it is built, so it
                // reflects whatever tvAddress shows at that moment.
                val addressText = fragment.binding.tvAddress.text.toString()
                val address = MyAddress(location.latitude, location.longitude, name, addressText)
                // Read, append, write with no duplicate check: saving the same location twice
                // stores two entries, and the fragment is refreshed with the same list that was
                // saved.
                val list = PrefUtils.getSavedAddresses(fragment.appContext)
                list.add(address)
                PrefUtils.saveAddresses(fragment.appContext, list)
                fragment.updateSavedAddresses(list)
                return
            }
            13 -> UnityAds.a(check as IUnityAdsShowListener, this.c as String, this.d as Throwable)
            14 -> UnityAds.c(check as IUnityAdsLoadListener, this.c as String, this.d as Throwable)
            15 -> SdkProperties.a(check as IUnityAdsInitializationListener, this.c as UnityAds.UnityAdsInitializationError, this.d as String)
            16 -> {
                val dispatcher = check as AudioRendererEventListener.EventDispatcher
                val format = this.c as Format
                // The evaluation may be null and is passed through as is.
                val evaluation = this.d as DecoderReuseEvaluation?
                val listener = dispatcher.listener
                // The dispatcher must hold a listener here; a null one throws
                // NullPointerException.
                listener!!.onAudioInputFormatChanged(format, evaluation)
                return
            }
            17 -> {
                val dispatcher = check as DrmSessionEventListener.EventDispatcher
                val listener = this.c as DrmSessionEventListener
                val error = this.d as Exception
                // The window index and media period id come from the dispatcher, not from the
                // slots.
                listener.onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, error)
                return
            }
            18 -> {
                val dispatcher = check as VideoRendererEventListener.EventDispatcher
                val format = this.c as Format
                val evaluation = this.d as DecoderReuseEvaluation?
                val listener = dispatcher.listener
                listener!!.onVideoInputFormatChanged(format, evaluation)
                return
            }
            19 -> {
                val ad = check as FullScreenAd
                val event = this.c as ActionEvent
                val error = this.d as io.bidmachine.util.Error
                val listener: AdaptiveRenderingFullscreenAdListener? = ad.c
                // When the ad has no listener, the event and error are dropped without effect.
                listener?.i(ad, event, error)
                return
            }
            20 -> {
                val view = check as AdView
                val event = this.c as ActionEvent
                val error = this.d as io.bidmachine.util.Error
                val listener: AdListener? = view.j
                listener?.i(view, event, error)
                return
            }
            21 -> {
                // The context sits in d and the URL in b, matching the second constructor.
                val context = this.d as Context
                val url = check as String
                val executable = this.c as Executable
                val processedUrl = NetworkUtils.b(url)
                UiUtils.b(IntentUtilsKt.b(context, processedUrl), executable)
                return
            }
            22 -> {
                val measurer = check as BaseCompositeMeasurer
                val handler = this.c as Handler
                val runnable = this.d as Runnable
                // The clear runs on the current thread before the post, so it has already happened
                // by the time the posted runnable runs.
                measurer.a.clear()
                handler.post(runnable)
                return
            }
            23 -> Bo.a(check as AdConfig.WebAssetCacheConfig, this.c as Bo, this.d as Context)
            24 -> G3.a(check as G3, this.c as ViewGroup, this.d as Uo)
            25 -> Ha.a(check as xi, this.c as Ha, this.d as String)
            26 -> Sj.a(check as Vj, this.c as ImageView, this.d as Pair<Any?, Any?>)
            27 -> cl.a(check as m1, this.c as cl, this.d as InMobiAdRequestStatus)
            // Code 28 and the else branch both call m1.a, but with different slot types; any code
            // above 28 reaches else and casts c to Function0 and d to Function1.
            28 -> m1.a(check as m1, this.c as xi, this.d as String)
            else -> m1.a(check as m1, this.c as Function0<Any?>, this.d as Function1<Any?, Any?>)
        }
    }

}
