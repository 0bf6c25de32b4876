/*
 * Coordinates splash-time startup: the Adjust start, a RemoteConfig wait, the consent check and
 * form, and the AppLovin step, reporting Adjust, consent and AppLovin to a SplashInitTaskListener
 * and to SdkInitDebugTracker as Started, then Completed or Failed. Adjust runs at most once
 * through the NOT_STARTED, IN_PROGRESS, COMPLETED state in adjustState. startAdjust claims that
 * state under stateLock, waitForAdjust parks coroutines in pendingAdjustCallbacks, and
 * completeAdjust releases them. Callback-based steps are wrapped in suspendCancellableCoroutine,
 * with a local completed flag so each resumes at most once. Subclasses supply the real SDK work by
 * overriding runAdjustInit, runOnMainActivity and the other open hooks.
 */
package com.github.cyvirel.base.application

import android.app.Application
import android.util.Log
import com.github.cyvirel.base.main.CommonMainActivity
import com.github.cyvirel.base.splash.SplashInitProgress
import com.github.cyvirel.base.splash.SplashTask
import com.github.cyvirel.base.splash.SplashTaskInitStatus
import com.github.cyvirel.base.utils.AppTypeManager
import com.github.cyvirel.utils.callbacks.TaskCompleteCallback
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.debug.SdkInitDebugTracker
import com.github.cyvirel.utils.debug.SdkInitKey
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.integration.IntersRunner
import com.github.cyvirel.utils.setting.ConsentCheckResult
import com.github.cyvirel.utils.setting.ConsentShowResult
import com.github.cyvirel.utils.setting.ConsentUtils
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.evvelia.ContextShare
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Manages application initialization tasks (Adjust, RemoteConfig, Consent, AppLovin).
 * Handles task coordination and completion logic.
 */
abstract class ApplicationInitManager {

    // State
    var intersRunner: IntersRunner? = null
    var splashReady = false

    var mainActivity: CommonMainActivity? = null


    /**
     * Application used to start Adjust when it has not been started yet.
     */
    var commonApplication: CommonApplication? = null

    // ===============================
    // Adjust Task State & Synchronization
    // ===============================

    /**
     * Adjust initialization states.
     */
    private enum class AdjustState {
        /**
         * Only startAdjust moves NOT_STARTED to IN_PROGRESS, and only completeAdjust sets
         * COMPLETED. The state never moves back, so any startAdjust call after the first does
         * nothing.
         */
        NOT_STARTED,
        IN_PROGRESS,
        COMPLETED
    }

    /**
     * Current Adjust initialization state.
     */
    private val adjustState = AtomicReference(AdjustState.NOT_STARTED)

    /**
     * Pending callbacks waiting for Adjust completion.
     * Guarded by [stateLock].
     */
    private val pendingAdjustCallbacks = mutableListOf<() -> Unit>()
    /**
     * Serializes three things: the check-and-set in startAdjust, callback registration in
     * waitForAdjust, and the switch to COMPLETED plus the callback snapshot in completeAdjust.
     * Because of this, a waiter cannot register after the snapshot and be left suspended.
     */
    private val stateLock = Any()



    // Whether the Adjust splash task has already been reported as completed
    private var adjustDone = false

    /**
     * Stateless reporting helpers, callable without an instance; reportRemoteConfigStatus is also
     * called from StartRemoteConfigAtLaunchCallback.
     */
    companion object {
        /**
         * Records the status of the Adjust init task.
         */
        protected fun reportAdjustStatus(application: CommonApplication, status: SplashTaskInitStatus) {
            // Each status both updates the debug tracker under ADJUST and logs the matching
            // InitAdjust event key, so the two records stay paired.
            when (status) {
                SplashTaskInitStatus.Started   -> SdkInitDebugTracker.markRunning(SdkInitKey.ADJUST)
                SplashTaskInitStatus.Completed -> SdkInitDebugTracker.markCompleted(SdkInitKey.ADJUST)
                SplashTaskInitStatus.Failed    -> SdkInitDebugTracker.markFailed(SdkInitKey.ADJUST)
            }
            val event = when (status) {
                SplashTaskInitStatus.Started   -> SplashTask.InitAdjust.eventStartedKey
                SplashTaskInitStatus.Completed -> SplashTask.InitAdjust.eventCompletedKey
                SplashTaskInitStatus.Failed    -> SplashTask.InitAdjust.eventFailedKey
            }
            FirebaseUtils.logEventWithoutParams(application, event)
        }

        /**
         * Records the status of the RemoteConfig fetch.
         * Mirrors [reportAdjustStatus].
         */
        fun reportRemoteConfigStatus(application: Application, status: SplashTaskInitStatus) {
            // Same pairing as reportAdjustStatus, but with the REMOTE_CONFIG key and fixed event
            // names, and it accepts any Application.
            when (status) {
                SplashTaskInitStatus.Started -> SdkInitDebugTracker.markRunning(SdkInitKey.REMOTE_CONFIG)
                SplashTaskInitStatus.Completed -> SdkInitDebugTracker.markCompleted(SdkInitKey.REMOTE_CONFIG)
                SplashTaskInitStatus.Failed -> SdkInitDebugTracker.markFailed(SdkInitKey.REMOTE_CONFIG)
            }
            val eventName = when (status) {
                SplashTaskInitStatus.Started -> "remote_config_init_started"
                SplashTaskInitStatus.Completed -> "remote_config_init_completed"
                SplashTaskInitStatus.Failed -> "remote_config_init_failed"
            }
            FirebaseUtils.logEventWithoutParams(application, eventName)
        }

        /**
         * Updates the SDK-init debug tracker for a splash task transition.
         *
         * Add a when-branch here whenever a new SplashTask is added — the compiler will tell you
         * if you forget because the when must remain exhaustive.
         */
        protected fun trackTaskStatus(status: SplashTaskInitStatus, task: SplashTask) {
            // Maps the task to its debug key; InitAdmost returns before any tracker call, so its
            // transitions are never recorded in the tracker.
            val debugKey: SdkInitKey = when (task) {
                SplashTask.InitAdjust     -> SdkInitKey.ADJUST
                SplashTask.InitConsent    -> SdkInitKey.CONSENT
                SplashTask.ShowConsent    -> SdkInitKey.SHOW_CONSENT
                SplashTask.InitApplovin   -> SdkInitKey.APPLOVIN
                SplashTask.InitAdmost     -> return  // not tracked
            }
            when (status) {
                SplashTaskInitStatus.Started   -> SdkInitDebugTracker.markRunning(debugKey)
                SplashTaskInitStatus.Completed -> SdkInitDebugTracker.markCompleted(debugKey)
                SplashTaskInitStatus.Failed    -> SdkInitDebugTracker.markFailed(debugKey)
            }
        }
    }

    /**
     * Coroutine-friendly way to wait for Adjust to complete.
     * Suspends while Adjust is in progress, then resumes.
     *
     * Usage:
     * ```
     * coroutineScope.launch {
     *     waitForAdjust()
     *     // Adjust is complete
     *     continueWithSplashFlow()
     * }
     * ```
     */
    suspend fun waitForAdjust() {
        // Returns at once unless Adjust is IN_PROGRESS. Neither a COMPLETED nor a NOT_STARTED
        // state waits, so a caller that needs Adjust must start it first, as trackAndAwaitAdjust
        // does.
        if (adjustState.get() != AdjustState.IN_PROGRESS) return

        if (adjustState.get() == AdjustState.COMPLETED) return

        // The state can turn COMPLETED between the check above and taking the lock. Checking again
        // under stateLock avoids adding a callback after completeAdjust has taken its snapshot,
        // since that callback would never be invoked.
        suspendCancellableCoroutine<Unit> { continuation ->
            synchronized(stateLock) {
                // Double-check inside lock
                if (adjustState.get() == AdjustState.COMPLETED) {
                    continuation.resume(Unit)
                    return@suspendCancellableCoroutine
                }

                // Register continuation
                pendingAdjustCallbacks.add {
                    continuation.resume(Unit)
                }
            }
        }
    }

    /**
     * Coroutine-friendly wait for RemoteConfig completion.
     * Returns the fetch success status, or true immediately if RemoteConfig was never started.
     */
    suspend fun awaitRemoteConfigIfStarted(application: Application): Boolean {
        // Three cases. Never started and not finished returns true without waiting. Already
        // finished sets progress to 30 and returns isFetchSucceeded. Started but unfinished
        // suspends until the callback passed to initialize reports its result.
        val config = RemoteConfigUtils.getInstance()

        if (!config.isInitStarted && !config.isFetchCompleted) {
            return true
        }

        if (config.isFetchCompleted) {
            SplashInitProgress.setProgress(30)
            return config.isFetchSucceeded
        }

        // The coroutine resumes only when onCompleted is called; the also block runs after
        // resumption, so both finished paths leave progress at 30.
        return suspendCancellableCoroutine<Boolean> { continuation ->
            config.initialize(application, object : TaskCompleteCallback {
                override fun onCompleted(success: Boolean) {
                    continuation.resume(success)
                }
            })
        }.also {
            SplashInitProgress.setProgress(30)
        }
    }

    /**
     * Mark Adjust as complete and resume all pending callbacks.
     */
    private fun completeAdjust() {
        // Callbacks are copied and cleared inside the lock but invoked after it is released, so
        // resumed coroutines run without holding stateLock. Clearing also keeps a later call from
        // resuming the same continuations again.
        val callbacksToInvoke: List<() -> Unit>
        synchronized(stateLock) {
            adjustState.set(AdjustState.COMPLETED)
            callbacksToInvoke = pendingAdjustCallbacks.toList()
            pendingAdjustCallbacks.clear()
        }
        callbacksToInvoke.forEach { it.invoke() }
    }


    open val providerName: String?
        get() = null

    open val configMap: Map<String, Any>?
        get() = null

    /**
     * Hook for subclasses; does nothing by default.
     */
    open fun onMainActivityCreated(activity: CommonMainActivity) {}

    /**
     * Hook for subclasses; does nothing by default.
     */
    open fun onApplicationCreated(application: CommonApplication) {}

    /**
     * Starts the Adjust SDK and invokes [dispatchLoadSdk] when done.
     * The default implementation invokes it immediately.
     */
    open fun runAdjustInit(application: Application?, dispatchLoadSdk: () -> Unit) {
        dispatchLoadSdk.invoke()
    }

    /**
     * The default runs the block synchronously on the caller's thread. initAppLovin stays
     * suspended until an override actually invokes the block or throws.
     */
    protected open fun runOnMainActivity(activity: CommonMainActivity, runnable: () -> Unit) {
        runnable.invoke()
    }

    /**
     * Called when application should prepare an instance of [IntersRunner].
     * Default implementation returns null, subclasses may override for customization.
     */
    open fun loadIntersRunner(activity: CommonMainActivity): IntersRunner? {
        return null
    }

    /**
     * Called once Home is reached with a connection (and consent where required); starts the ad
     * SDKs. Does nothing by default.
     */
    open fun initAds(activity: CommonMainActivity) {}

    protected open fun createIntersRunner(activity: CommonMainActivity): IntersRunner?{
        return null
    }

    /**
     * Receives every Started/Completed/Failed transition reported by runConsentCheck, initAppLovin
     * and trackAndAwaitAdjust. onConsentCompleted fires only after a successful consent-info
     * request.
     */
    interface SplashInitTaskListener {
        fun onStatusChanged(status: SplashTaskInitStatus, task: SplashTask)
        fun onConsentCompleted()
    }

    /**
     * Runs the consent-info request and then, only when needed, the consent form, in sequence. A
     * failure at either step is reported as Failed and does not throw; the function moves on.
     */
    suspend fun runConsentCheck(
        listener: SplashInitTaskListener,
    ) {
        val appType = AppTypeManager.getAppType()
        val type = appType as? AppType.Ads
        // A non-Ads app type yields null here and takes the full consent-info path below; only an
        // Ads app with ConsentType.NONE skips it.
        if (type != null && type.consentType == ConsentType.NONE) {
            // If consent is disabled, we will simply set initial status to completed
            trackTaskStatus(SplashTaskInitStatus.Started, SplashTask.InitConsent)
            listener.onStatusChanged(SplashTaskInitStatus.Started, SplashTask.InitConsent)
            // Stores that the consent flow is disabled and saves a fixed consent state. Started
            // and Completed are both still reported, so listeners see the same sequence as after a
            // real check.
            LocalDatabase.putConfig(true, "consent_flow_disabled")
            ConsentUtils.saveConsentState(false, true, false)

            trackTaskStatus(SplashTaskInitStatus.Completed, SplashTask.InitConsent)
            listener.onStatusChanged(SplashTaskInitStatus.Completed, SplashTask.InitConsent)
            return
        }

        // completed guards every resume, because resuming a CancellableContinuation twice throws
        // IllegalStateException. A second callback, or a callback arriving after an exception,
        // then only reports status.
        val consentRequired = suspendCancellableCoroutine<Boolean> { continuation ->
            var completed = false

            try {
                trackTaskStatus(SplashTaskInitStatus.Started, SplashTask.InitConsent)
                listener.onStatusChanged(SplashTaskInitStatus.Started, SplashTask.InitConsent)

                ContextShare.runWithActivity { activity -> ConsentUtils.requestConsentInfo(activity) { result ->
                    when (result) {
                        is ConsentCheckResult.Error -> {
                            // On error the coroutine resumes with false (no form) before the
                            // failure is logged and reported.
                            if (!completed) {
                                completed = true
                                continuation.resume(false)
                            }
                            Log.e("ADH_ApplicationInitManager", "Consent check error: ${result.errorMessage}")
                            trackTaskStatus(SplashTaskInitStatus.Failed, SplashTask.InitConsent)
                            listener.onStatusChanged(SplashTaskInitStatus.Failed, SplashTask.InitConsent)
                        }
                        is ConsentCheckResult.Success -> {
                            trackTaskStatus(SplashTaskInitStatus.Completed, SplashTask.InitConsent)
                            listener.onStatusChanged(SplashTaskInitStatus.Completed, SplashTask.InitConsent)
                            listener.onConsentCompleted()

                            // The form is needed only when the consent result is required and the
                            // app is Ads with ConsentType.SPLASH. For example, isRequired true
                            // with a non-Ads type gives false, so no form is shown.
                            val needsForm = result.isRequired && (appType as? AppType.Ads)?.consentType == ConsentType.SPLASH

                            if (!completed) {
                                completed = true
                                continuation.resume(needsForm)
                            }
                        }
                    }
                } }
            } catch (e: Exception) {
                // Covers exceptions thrown synchronously while starting the request; they count as
                // Failed with no form.
                if (!completed) {
                    completed = true
                    continuation.resume(false)
                }
                trackTaskStatus(SplashTaskInitStatus.Failed, SplashTask.InitConsent)
                listener.onStatusChanged(SplashTaskInitStatus.Failed, SplashTask.InitConsent)
            }
        }

        // True only from the Success branch; the error and exception paths resumed with false.
        if (consentRequired) {
            suspendCancellableCoroutine<Unit> { continuation ->
                var completed = false

                try {
                    trackTaskStatus(SplashTaskInitStatus.Started, SplashTask.ShowConsent)
                    listener.onStatusChanged(SplashTaskInitStatus.Started, SplashTask.ShowConsent)

                    // Error and success both resume with Unit, so a form failure is reported but
                    // does not stop the flow.
                    ConsentUtils.showConsentForm { result ->
                        when (result) {
                            is ConsentShowResult.Error -> {
                                if (!completed) {
                                    completed = true
                                    continuation.resume(Unit)
                                }
                                trackTaskStatus(SplashTaskInitStatus.Failed, SplashTask.ShowConsent)
                                listener.onStatusChanged(SplashTaskInitStatus.Failed, SplashTask.ShowConsent)
                            }
                            is ConsentShowResult.Success -> {
                                trackTaskStatus(SplashTaskInitStatus.Completed, SplashTask.ShowConsent)
                                listener.onStatusChanged(SplashTaskInitStatus.Completed, SplashTask.ShowConsent)
                                if (!completed) {
                                    completed = true
                                    continuation.resume(Unit)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    if (!completed) {
                        completed = true
                        continuation.resume(Unit)
                    }
                    trackTaskStatus(SplashTaskInitStatus.Failed, SplashTask.ShowConsent)
                    listener.onStatusChanged(SplashTaskInitStatus.Failed, SplashTask.ShowConsent)
                }
            }
        }
    }

    /**
     * Reports Started, then runs the completion through runOnMainActivity. dispatchLoadSdk is
     * invoked after resuming on success and also in the catch path, so SDK loading is dispatched
     * even when this step fails.
     */
    suspend fun initAppLovin(
        activity: CommonMainActivity,
        listener: SplashInitTaskListener,
        dispatchLoadSdk: () -> Unit,
    ) {
        suspendCancellableCoroutine<Unit> { continuation ->
            var completed = false
            try {
                trackTaskStatus(SplashTaskInitStatus.Started, SplashTask.InitApplovin)
                listener.onStatusChanged(SplashTaskInitStatus.Started, SplashTask.InitApplovin)

                runOnMainActivity(activity) {
                    trackTaskStatus(SplashTaskInitStatus.Completed, SplashTask.InitApplovin)
                    listener.onStatusChanged(SplashTaskInitStatus.Completed, SplashTask.InitApplovin)
                    if (!completed) {
                        completed = true
                        continuation.resume(Unit)
                    }
                    dispatchLoadSdk.invoke()
                }
            } catch (e: Exception) {
                if (!completed) {
                    completed = true
                    continuation.resume(Unit)
                }
                trackTaskStatus(SplashTaskInitStatus.Failed, SplashTask.InitApplovin)
                listener.onStatusChanged(SplashTaskInitStatus.Failed, SplashTask.InitApplovin)
                dispatchLoadSdk.invoke()
            }
        }
    }

    /**
     * The NOT_STARTED check and the move to IN_PROGRESS happen under one lock, so with concurrent
     * calls only one proceeds. Every later call returns at once, even after completion.
     */
    fun startAdjust(application: CommonApplication?) {
        val shouldRun = synchronized(stateLock) {
            if (adjustState.get() != AdjustState.NOT_STARTED) {
                false
            } else {
                adjustState.set(AdjustState.IN_PROGRESS)
                true
            }
        }

        if (!shouldRun) return

        SplashInitProgress.animateTo(70, 80L)

        // A null application skips every Firebase and debug report, but Adjust still runs and
        // completes.
        application?.let { reportAdjustStatus(it,
            SplashTaskInitStatus.Started) }

        // Completion comes either from the callback passed to runAdjustInit or from the catch if
        // it throws synchronously. If an override never calls back, the state stays IN_PROGRESS
        // and waitForAdjust callers stay suspended.
        try {
            runAdjustInit(application) {
                application?.let { reportAdjustStatus(it, SplashTaskInitStatus.Completed) }
                completeAdjust()
            }
        } catch (e: Exception) {
            application?.let { reportAdjustStatus(it, SplashTaskInitStatus.Failed) }
            completeAdjust()
        }
    }

    /**
     * Reports the Adjust splash task to the listener and the debug tracker,
     * starting Adjust if needed and waiting for it to complete.
     */
    suspend fun trackAndAwaitAdjust(
        listener: SplashInitTaskListener,
    ) {
        // adjustDone means the listener has already seen InitAdjust Started and Completed, so
        // later calls only wait and do not report again.
        if (adjustDone) {
            waitForAdjust()
            return
        }

        // Already finished: Started and Completed are reported back to back with no wait.
        if (adjustState.get() == AdjustState.COMPLETED) {
            trackTaskStatus(SplashTaskInitStatus.Started, SplashTask.InitAdjust)
            listener.onStatusChanged(SplashTaskInitStatus.Started, SplashTask.InitAdjust)
            trackTaskStatus(SplashTaskInitStatus.Completed, SplashTask.InitAdjust)
            listener.onStatusChanged(SplashTaskInitStatus.Completed, SplashTask.InitAdjust)
            adjustDone = true
            return
        }

        // Adjust is started here only when commonApplication is set. With it null the state stays
        // NOT_STARTED, waitForAdjust returns at once, and the task is still reported as completed
        // below.
        if (adjustState.get() == AdjustState.NOT_STARTED) {
            commonApplication?.let { startAdjust(it) }
        }

        waitForAdjust()

        // Reporting happens after the wait, so listeners get Started and Completed together once
        // Adjust has finished, not a Started while it runs.
        if (!adjustDone) {
            listener.onStatusChanged(SplashTaskInitStatus.Started, SplashTask.InitAdjust)
            trackTaskStatus(SplashTaskInitStatus.Started, SplashTask.InitAdjust)
            listener.onStatusChanged(SplashTaskInitStatus.Completed, SplashTask.InitAdjust)
            trackTaskStatus(SplashTaskInitStatus.Completed, SplashTask.InitAdjust)
            adjustDone = true
        }
    }
}
