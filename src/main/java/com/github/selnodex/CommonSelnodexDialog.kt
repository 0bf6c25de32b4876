package com.github.selnodex

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.annotation.CallSuper
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexProfileParameters
import com.github.selnodex.data.SelnodexEvent
import com.github.selnodex.data.PaywallEntryPoint
import com.github.cyvirel.utils.analytics.SessionAnalyticsManager
import com.github.cyvirel.utils.analytics.SessionType
import com.github.cyvirel.utils.analytics.UserUsedTimerManager
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.extensions.showToastThrottled

/**
 * [CommonFullScreenDialog] extension that adds Selnodex-specific infrastructure
 * shared by paywall dialogs:
 *
 * - entry-point tracking (analytics prefix)
 * - session analytics + Selnodex user attributes
 * - once-per-event Firebase analytics deduplication
 * - [UserUsedTimerManager] timer lifecycle
 * - back-press handling
 * - toast-based error display
 *
 * Events are passed to [onEvent]; [notifyClosed] reports a close.
 */
abstract class CommonSelnodexDialog : CommonFullScreenDialog() {

    companion object {
        const val TAG = "ADH_SelnodexDialog"
    }

    /** Optional listener for [SelnodexEvent]s emitted through [onEvent]. */
    @JvmField
    var eventListener: ((SelnodexEvent) -> Unit)? = null

    /** Tracks which Selnodex events already logged Firebase to avoid duplicates. */
    private val sentEvents = mutableSetOf<String>()

    /**
     * Must be set before the view is created; its prefix keys the usage timer and is appended to
     * analytics event names.
     */
    @JvmField
    var entryPoint: PaywallEntryPoint = PaywallEntryPoint.Unknown

    /**
     * Together these flags start the timer at most once and stop it at most once, whichever of
     * dismiss() and onDestroy() runs first.
     */
    private var timerStarted = false
    private var timerStopped = false

    var shownAtMillis: Long = 0L

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SessionAnalyticsManager.recordSession(SessionType.PAYWALL)
        // The attribute joins the entry-point prefix and the splash session count, e.g. prefix "p"
        // after 3 splash sessions gives "premium_p_3". The completion result is ignored.
        Selnodex.updateProfile(
            SelnodexProfileParameters.Builder()
                .withCustomAttribute(
                    "tag",
                    "premium_${entryPoint.prefix}_${
                        SessionAnalyticsManager.getSessionCount(SessionType.SPLASH)
                    }"
                )
                .build()
        ) {}

        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Back goes through dismiss() so the timer stop and the close log still run.
            dismiss()
        }

        // Start timer when dialog becomes visible
        if (isAdded && activity != null) {
            if (!timerStarted) {
                timerStarted = true
                UserUsedTimerManager.startTimer(entryPoint.prefix.orEmpty())
            }

            FirebaseUtils.logEventWithParams(
                requireActivity(),
                "paywall_screen_seen",
                Bundle().apply {
                    putString("entry_point", entryPoint.prefix)
                }
            )
        }

    }

    final override fun dismiss() {
        // Stop the timer and log the close before dismissing.
        if (
            isAdded
            && activity != null
        ) {
            // Stop timer if still running.
            if (timerStarted && !timerStopped) {
                timerStopped = true
                UserUsedTimerManager.stopTimer(entryPoint.prefix.orEmpty())
            }

            FirebaseUtils.logEventWithParams(
                requireActivity(),
                "paywall_page_closed",
                Bundle().apply { putString("entry_point", entryPoint.prefix) }
            )
        }

        // Dismiss normally, or allowing state loss when state is already saved
        val fm = parentFragmentManager
        // A normal dismiss needs unsaved state and a resumed fragment; otherwise the state-loss
        // variant is used so the fragment is still destroyed.
        if (!fm.isStateSaved && isResumed) {
            super.dismiss()
        } else if (isAdded && !isRemoving) {
            // Clean up so Paywall.clearShowingFlag() is called by PaywallDestroyCallback,
            // preventing an indefinite showInProgress block.
            try {
                super.dismissAllowingStateLoss()
            } catch (ignored: IllegalStateException) {
                // The fragment can no longer be dismissed.
            }
        }
        // Clearing lets each event be logged again if this instance is shown again.
        sentEvents.clear()
    }

    fun onEvent(event: SelnodexEvent) {
        eventListener?.invoke(event)

        // PaywallClosed is not logged here; dismiss() logs the close as paywall_page_closed.
        if (event !is SelnodexEvent.PaywallClosed) {
            val entry = this.entryPoint
            val name = event.eventName
            // Log Firebase event once, with entry_point in event name
            if (name !in sentEvents && isAdded) {
                if (!entry.prefix.isNullOrEmpty()) {
                    // Event "x" with prefix "p" is logged as "x_p"; an empty prefix logs "x"
                    // unchanged.
                    FirebaseUtils.logEventWithoutParams(requireActivity(), "${name}_${entry.prefix}")
                } else {
                    FirebaseUtils.logEventWithoutParams(requireActivity(), name)
                }
                sentEvents.add(name)
            }
        }

        when (event) {
            SelnodexEvent.RestoreSuccessful,
            SelnodexEvent.PurchaseSuccessful,
            SelnodexEvent.PaywallClosed -> {
                // Success and close events end the paywall, but only while the fragment is still
                // attached.
                if (isAdded && activity != null) {
                    dismiss()
                }
            }

            is SelnodexEvent.ErrorOccurred -> {
                val e = event.error
                val messageRes = getErrorMessageRes(e)
                context?.let { it.showToastThrottled(getString(messageRes)) }
                Log.e(TAG, "onEvent: ", Throwable(e.localizedMessage))
            }

            is SelnodexEvent.RestoreFailed -> {
                val messageRes = getErrorMessageRes(event.error)
                context?.let { it.showToastThrottled(getString(messageRes)) }
            }

            else -> {}
        }
    }

    /** Convenience for subclasses dismissing with the appropriate close event. */
    fun notifyClosed() {
        // Returns early only when attached without a context; a detached dialog still forwards
        // PaywallClosed to the listener.
        if (isAdded && context == null) return
        onEvent(SelnodexEvent.PaywallClosed)
    }

    /**
     * Final so subclasses cannot skip the timer stop when dismiss() never ran.
     */
    final override fun onDestroy() {
        // Stop timer if dismiss() did not.
        if (timerStarted && !timerStopped) {
            timerStopped = true
            UserUsedTimerManager.stopTimer(entryPoint.prefix.orEmpty())
        }
        super.onDestroy()
    }
}
