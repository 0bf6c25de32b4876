/*
 * Routes many unrelated callback interfaces through one object. The constructor tag a picks the
 * behaviour and the untyped value b is the target. Each override casts b to the type that tag
 * expects and forwards the event, so a and b must be set as a matching pair: a mismatched pair
 * fails with ClassCastException when the callback fires, not at construction. The overrides apply,
 * timeUsToTargetTime, onResult, create and onComplete ignore a and always assume one target type.
 * The largest path, onComplete, records a remote config fetch result under a lock and drains the
 * waiting callbacks; in debug mode it also logs a key-by-key comparison of remote and default
 * values.
 */
package com.google.firebase.sessions

import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.github.cyvirel.base.dialog.rate_dialog.CommonRateDialog
import com.github.cyvirel.base.dialog.rate_dialog.RateListener
import com.github.cyvirel.base.dialog.rate_dialog.RateResult
import com.github.cyvirel.base.layout.CommonLayout
import com.github.cyvirel.base.layout.SystemBarInsetAnimator
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.inmobi.media.F1
import com.bridatro.maps.gpslocation.apps.databinding.AdhRateDialogBinding
import com.bridatro.maps.gpslocation.apps.service.RadarServiceCallback
import com.bridatro.maps.gpslocation.apps.ui.dialogs.AppRateDialog
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import com.willy.ratingbar.BaseRatingBar
import app.actions.ActionCallback
import app.actions.ActionDispatcher
import io.bidmachine.ContextProvider
import io.bidmachine.internal.g
import io.bidmachine.media3.common.util.ParsableByteArray
import io.bidmachine.media3.common.util.Util
import io.bidmachine.media3.container.ReorderingSeiMessageQueue
import io.bidmachine.media3.extractor.BinarySearchSeeker
import io.bidmachine.media3.extractor.CeaUtil
import io.bidmachine.media3.extractor.FlacStreamMetadata
import io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor
import io.bidmachine.media3.extractor.ts.SeiReader
import io.bidmachine.nativead.view.VideoPlayerActivity
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.sdk.LifecycleMetric
import io.bidmachine.protobuf.sdk.MetricRequirement
import io.bidmachine.protobuf.sdk.OverlapMetric
import io.bidmachine.protobuf.sdk.VisibilityMetric
import io.bidmachine.utils.lazy.LazyValue
import java.util.TreeSet

/**
 * b is the object every callback is forwarded to, and a selects among branches in the overrides
 * that have several; both are fixed for the life of the object.
 */
class a_2(
    @JvmField val b: Any,
    @JvmField val a: Int
) : Transformer<Any?, Any?>, OnSuccessListener<Any?>, BaseRatingBar.OnRatingChangeListener,
    OnApplyWindowInsetsListener, LazyValue<Any?>,
    BinarySearchSeeker.SeekTimestampConverter, ReorderingSeiMessageQueue.SeiConsumer,
    EventListener.Factory, OnCompleteListener<Any?>, RateListener {

    /**
     * Always treats b as EventGDTLogger and input as SessionEvent, whatever a holds; any other
     * input type throws on the cast.
     */
    override fun apply(input: Any?): Any {
        return EventGDTLogger.a(b as EventGDTLogger, input as SessionEvent)
    }

    override fun onSuccess(result: Any?) {
        // Tags 1, 4 and 5 have explicit branches; any other tag, including 0 or a tag meant for
        // another interface, falls to F1.a with b cast to ActionDispatcher.
        when (a) {
            1 -> (b as RadarServiceCallback).invoke(result)
            4 -> AndroidAppSetIdDataSource.a(b as com.github.cyvirel.pirimap.data.navigation.NavigationTaskCallback, result)
            5 -> (b as ActionDispatcher).invoke(result)
            else -> F1.a(b as ActionDispatcher, result)
        }
    }

    /**
     * State changes only when fromUser is true, so ratings set in code leave the selection and
     * button untouched. Tag 2 targets AppRateDialog; every other tag targets CommonRateDialog.
     */
    override fun e(ratingCount: Float, fromUser: Boolean) {
        when (a) {
            2 -> {
                val dialog = b as AppRateDialog
                if (fromUser) {
                    // toInt truncates, so a rating of 3.5 is stored as 3 while the unrounded 3.5
                    // still goes to updateRateButton.
                    dialog.selectedRating = ratingCount.toInt()
                    val adhRateNow = (dialog.binding as AdhRateDialogBinding).adhRateNow
                    dialog.updateRateButton(adhRateNow, ratingCount)
                    (dialog.binding as AdhRateDialogBinding).adhRateNow.alpha = 1.0f
                }
            }
            else -> {
                val dialog = b as CommonRateDialog
                if (fromUser) {
                    dialog.selectedRating = ratingCount.toInt()
                    dialog.updateRateButton(dialog.rightRateButton, ratingCount)
                    // Alpha is set after updateRateButton, so the button ends fully opaque
                    // whatever alpha that call leaves.
                    dialog.rightRateButton.alpha = 1.0f
                }
            }
        }
    }

    /**
     * Most tags return a message naming an unsupported enum constant. Tag 13 returns the result of
     * io.bidmachine.rendering.Rendering.a, and tag 14 returns a message with the player's b value.
     * Any unlisted tag, including 0, is treated as LifecycleMetric.LifecycleState.
     */
    override fun get(): Any? {
        return when (a) {
            6 -> {
                val state = b as Rendering.Phase.Event.Task.TaskName
                "Unsupported TaskName - ${state.name}"
            }
            7 -> {
                val state = b as Rendering.Phase.ViewComponent.ViewComponentType
                "Unsupported ViewComponentType - ${state.name}"
            }
            8 -> {
                val state = b as Rendering.Phase.Event.EventName
                "Unsupported EventName - ${state.name}"
            }
            9 -> {
                val state = b as Rendering.Image.ScaleType
                "Unsupported ScaleType - ${state.name}"
            }
            13 -> {
                val context = b as ContextProvider
                val applicationContext = g.a(context.getApplicationContext())
                io.bidmachine.rendering.Rendering.a(applicationContext)
            }
            14 -> {
                val state = b as VideoPlayerActivity
                "VideoPlayerActivity started, position: ${state.b}"
            }
            15 -> {
                // Unlike the other message branches, the name comes from getMetricCase, so the
                // message names the metric case that was set rather than the requirement object.
                val state = (b as MetricRequirement).getMetricCase()
                "Unsupported Metric - ${state.name}, it must be GeometryMetric or VisibilityMetric or LifecycleMetric or OverlapMetric"
            }
            16 -> {
                val state = b as VisibilityMetric.VisibilityScope
                "Unsupported VisibilityScope - ${state.name}"
            }
            17 -> {
                val state = b as OverlapMetric.OverlapScope
                "Unsupported OverlapScope - ${state.name}"
            }
            else -> {
                val state = b as LifecycleMetric.LifecycleState
                "Unsupported LifecycleState - ${state.name}"
            }
        }
    }

    /**
     * Ignores a. The time is multiplied by state.e and then divided by 1,000,000, and Util.k
     * receives that result with the bounds 0 and state.j - 1. For example, e = 44100 and input =
     * 2,000,000 give 88,200. Multiplying first keeps small inputs from collapsing to zero: input
     * 500 with e 44100 gives 22 rather than 0.
     */
    override fun timeUsToTargetTime(input: Long): Long {
        val state = b as FlacStreamMetadata
        return Util.k(
            (state.e * input) / 1000000L,
            0L,
            state.j - 1L,
        );
    }

    override fun consume(presentationTimeUs: Long, seiBuffer: ParsableByteArray) {
        // Tag 11 reads the J field of a FragmentedMp4Extractor, and every other tag reads the b
        // field of a SeiReader; both pass the same timestamp and buffer to CeaUtil.a.
        when (a) {
            11 -> {
                CeaUtil.a(
                    presentationTimeUs, seiBuffer, (
                            b as FragmentedMp4Extractor
                            ).J
                )
            }
            else -> CeaUtil.a(
                presentationTimeUs, seiBuffer, (
                        b as SeiReader
                        ).b
            )
        }

    }

    /**
     * Tag 3 delegates to AndroidWebViewContainer.b, tag 21 handles a CommonLayout, and every other
     * tag drives a SystemBarInsetAnimator.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets: WindowInsetsCompat = windowInsets
        val v: View = view
        when (a) {
            3 -> {
                val androidWebView = b as AndroidWebViewContainer
                return AndroidWebViewContainer.b(androidWebView, v, insets)
            }

            21 -> {
                val commonLayout = b as CommonLayout
                // The CommonLayout branch returns this CONSUMED value on both of its exits, so the
                // listener always reports the insets as consumed.
                var insetsConsumed = WindowInsetsCompat.CONSUMED

                // While animatingInsets is set, margin updates, logging and notifyInsetsChanged
                // are all skipped.
                if (commonLayout.animatingInsets) {
                    return insetsConsumed
                }

                val insetsPair = commonLayout.getContentMargins(insets)
                // animatingInsets is known to be false here because the branch returned above when
                // it was true, so consumeInsets reduces to systemBarMarginAnimationEnabled.
                val consumeInsets = commonLayout.systemBarMarginAnimationEnabled
                        && !commonLayout.animatingInsets
                commonLayout.applyContentMargins(insetsPair, consumeInsets)

                // 519 is the inset type mask used for both the insets and their visibility
                val systemBarInsets = insets.getInsets(519)
                val insetTop = systemBarInsets.top
                val insetBottom = systemBarInsets.bottom

                val barsVisible = insets.isVisible(519)

                val message = "onApplyWindowInsets " +
                        "insetTop=$insetTop insetBottom=$insetBottom " +
                        "barsVisible=$barsVisible " +
                        "marginTop=${insetsPair.first} marginBottom=${insetsPair.second} " +
                        "statusMargin=${commonLayout.statusBarMarginEnabled} " +
                        "navMargin=${commonLayout.navigationBarMarginEnabled}"
                // Logs the raw inset values beside the computed margins and both margin flags so
                // they can be compared.
                Log.d("ADH_CommonLayout", message, null)

                // Receives the raw top and bottom insets, not the margins computed by
                // getContentMargins.
                commonLayout.notifyInsetsChanged(insetTop, insetBottom)

                return insetsConsumed
            }

            else -> {
                val systemBarInsetAnimator = b as SystemBarInsetAnimator
                // Insets are applied only when no animation is running; the third argument is
                // evaluated after this check, so it is always true inside this block.
                if (!systemBarInsetAnimator.animating) {
                    val insetsPair = systemBarInsetAnimator.getInsetsPair(insets)
                    systemBarInsetAnimator.applyInsets(insetsPair.first, insetsPair.second, !systemBarInsetAnimator.animating)

                }
                // Unlike the CommonLayout branch, this one returns the incoming insets unchanged.
                return insets
            }
        }

    }

    /**
     * The RateResult is ignored; every result invokes the stored ActionCallback with no arguments.
     */
    override fun onResult(rateResult: RateResult) {
        val callback = b as ActionCallback
        callback.invoke()
    }

    /**
     * Each new Call gets the listener that Util.a builds from the single stored EventListener and
     * that call.
     */
    override fun create(call: Call): EventListener {
        val eventListener = b as EventListener
        return com.applovin.shadow.okhttp3.internal.Util.a(eventListener, call)
    }

    override fun onComplete(task: Task<Any?>) {
        val remoteConfigUtils = b as RemoteConfigUtils

        // The completion flags are set and the pending list is copied and cleared as one step
        // under remoteConfigUtils.lock, so other code holding the same lock sees either none or
        // all of these changes.
        val callbacksToInvoke = synchronized(remoteConfigUtils.lock) {
            remoteConfigUtils.fetchCompleted = true
            remoteConfigUtils.fetchSucceeded = task.isSuccessful

            val callbacks = remoteConfigUtils.pendingCallbacks.toList()
            remoteConfigUtils.pendingCallbacks.clear()
            callbacks
        }

        // Callbacks run outside the lock, after the snapshot, so a callback that needs
        // remoteConfigUtils.lock does not contend with this method. They also run before any
        // logging.
        callbacksToInvoke.forEach { callback ->
            callback.invoke(task.isSuccessful)
        }

        if (task.isSuccessful) {
            Log.d("ADH_Remote_Config", "RemoteConfig: Sync Successful", null)

            if (remoteConfigUtils.debug) {
                // Only keys whose value came from the server are collected; default or static
                // values are left out.
                val remoteValueSet = mutableSetOf<String>()
                remoteConfigUtils.remoteConfig?.getAll()?.forEach {
                    val (key, value) = it
                    if (value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
                        remoteValueSet.add(key)
                    }
                }

                val defaults = remoteConfigUtils.defaults
                if (defaults == null) {
                    Log.w("ADH_Remote_Config", "RemoteConfig: Default Map is empty!", null)
                    // Returning here skips only the debug report; the pending callbacks have
                    // already run.
                    return
                }

                val localKeysBuilder = StringBuilder()
                val newRemoteConfigList = StringBuilder(" ----------------------- Remote Keys -----------------------\n")
                val differentValueBuilder = StringBuilder()
                val sameValueBuilder = StringBuilder()

                val localOnlyList = ArrayList<String>()

                val remoteValueList = ArrayList<String>()

                val localValueList = ArrayList<String>()

                // The TreeSet sorts the default keys, so the local, same and different sections
                // list keys alphabetically. The remote-only section follows the iteration order of
                // remoteValueSet instead.
                val sortedDefaultKeys = TreeSet(defaults.keys)

                // Remote keys without a local default
                for (key in remoteValueSet) {
                    if (!sortedDefaultKeys.contains(key)) {
                        remoteConfigUtils.remoteConfig?.getValue(key)
                        // %-40s pads the key with trailing spaces to 40 characters so values line
                        // up in a column; longer keys are not cut and push their value further
                        // right.
                        newRemoteConfigList.append(String.format("%-40s", key))
                        newRemoteConfigList.append(" : ")
                        newRemoteConfigList.append(remoteConfigUtils.remoteConfig?.getValue(key)?.asString())
                        newRemoteConfigList.append("\n")
                    }
                }
                newRemoteConfigList.append("\n")

                // Each default key lands in exactly one list: localOnlyList if it was not fetched
                // remotely, localValueList if the remote string equals the default's toString, and
                // remoteValueList otherwise.
                for (key in sortedDefaultKeys) {
                    val defaultValue = defaults[key]

                    if (remoteValueSet.contains(key)) {
                        remoteConfigUtils.remoteConfig?.getValue(key)
                        val remoteVal = remoteConfigUtils.remoteConfig?.getValue(key)?.asString().orEmpty()

                        // The comparison is by string form, so an Int default 5 and remote "5"
                        // count as equal, but a default 5.0 against "5" does not; a null default
                        // always counts as different.
                        val isEqual = defaultValue != null && remoteVal == defaultValue.toString()
                        if (isEqual) {
                            localValueList.add(key)
                        } else {
                            remoteValueList.add(key)
                        }
                    } else {
                        localOnlyList.add(key)
                    }
                }

                // Local Default List
                localKeysBuilder.append(" ----------------------- Local Keys -----------------------\n")
                for (key in localOnlyList) {
                    localKeysBuilder.append(String.format("%-40s", key))
                    localKeysBuilder.append(" : ")
                    localKeysBuilder.append(defaults[key])
                    localKeysBuilder.append("\n")
                }
                localKeysBuilder.append("\n")

                // Local and Remote List that has the SAME value
                sameValueBuilder.append(" ----------------------- Local and Remote List that has the SAME value -----------------------\n")
                for (key in localValueList) {
                    sameValueBuilder.append(String.format("%-40s", key))
                    sameValueBuilder.append(" : ")
                    sameValueBuilder.append(defaults[key])
                    sameValueBuilder.append("\n")
                }
                sameValueBuilder.append("\n")

                // Local and Remote List that has the DIFFERENT value
                differentValueBuilder.append(" ----------------------- Local and Remote List that has the DIFFERENT value - KEY : Local Value(Remote Value) -----------------------\n")
                for (key in remoteValueList) {
                    remoteConfigUtils.remoteConfig?.getValue(key)
                    differentValueBuilder.append(String.format("%-40s", key))
                    differentValueBuilder.append(" : ")
                    differentValueBuilder.append(defaults[key])
                    differentValueBuilder.append("(")
                    differentValueBuilder.append(remoteConfigUtils.remoteConfig?.getValue(key)?.asString())
                    differentValueBuilder.append(")\n")
                }
                differentValueBuilder.append("\n")

                // Sections are logged in the order local-only, remote-only, different, then same,
                // each through logLong.
                RemoteConfigUtils.logLong(localKeysBuilder.toString())
                RemoteConfigUtils.logLong(newRemoteConfigList.toString())
                RemoteConfigUtils.logLong(differentValueBuilder.toString())
                RemoteConfigUtils.logLong(sameValueBuilder.toString())
                RemoteConfigUtils.logLong("\n")
            }
        } else {
            // A failure is only logged here; the pending callbacks above have already received
            // false.
            Log.d("ADH_Remote_Config", "RemoteConfig: Sync Failed", null)
        }
    }
}
