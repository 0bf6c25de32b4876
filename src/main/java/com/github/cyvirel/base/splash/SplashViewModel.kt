/*
 * Runs the splash screen: start() registers lifecycle cleanup, arms a timeout, runs remote-config
 * and Adjust init in parallel, then runs consent, AppLovin init and a splash interstitial load for
 * ad-supported non-premium users. The timeout, the early NoAds/premium exit and the no-runner ad
 * path all lead to requestNextScreen(), which only the first caller gets past. requestNextScreen()
 * decides whether to wait for a paywall and whether to show onboarding, then
 * completeSplashTransition() sets progress to 100 and emits a SplashCompletionEvent on eventFlow.
 * initTaskListener records per-task start and end times and sends analytics. Progress lives in
 * SplashInitProgress, which the UI reads through stateFlow.
 */
package com.github.cyvirel.base.splash

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.consent.ConsentCallback
import com.github.cyvirel.base.application.AppType
import com.github.cyvirel.base.application.ApplicationInitManager
import com.github.cyvirel.base.main.CommonMainActivity
import com.github.cyvirel.base.utils.AppTypeManager
import com.github.cyvirel.utils.integration.IntersEvent
import com.github.cyvirel.utils.analytics.SessionAnalyticsManager
import com.github.cyvirel.utils.analytics.SessionType
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.initialize.InitializeBridgeSelnodex
import com.github.cyvirel.utils.integration.CommonIntersPreferences
import com.github.cyvirel.utils.integration.IntersRunner
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SplashViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Guards start(), so a second call does nothing; the ViewModel, and this flag, outlive a
     * configuration change.
     */
    private var started = false
    /**
     * Set by the first requestNextScreen() call, so later calls from the timeout, init or ad paths
     * return at once. The AppLovin callback also checks it to skip the progress animation and the
     * ad load.
     */
    internal var nextScreenRequested = false
    internal var pendingDelay: Long = 0
    /**
     * The runner that loadSplashInters() last used.
     */
    internal var intersRunner: IntersRunner? = null
    /**
     * Wall-clock millis at which the splash interstitial load began.
     */
    internal var adLoadStartTime: Long = 0

    /**
     * Set in start(); requestNextScreen() measures elapsed splash time from it.
     */
    private var startTimeMillis: Long = 0

    /**
     * Used only as the duration in ms of the progress animation to 80 in loadSplashInters().
     */
    private val timeoutMillis: Long = 120L
    val stateFlow = SplashInitProgress.progressStateFlow
    /**
     * With no replay, an event emitted while nothing collects is not kept; the one extra slot lets
     * emit return without suspending for a slow collector.
     */
    val eventFlow = MutableSharedFlow<SplashCompletionEvent>(extraBufferCapacity = 1)

    /**
     * Resolved on the first getAppType() call and reused afterwards.
     */
    private val appTypeLazy: Lazy<AppType> = lazy { AppTypeManager.getAppType() }

    /**
     * The subtype carries the paywall choice; the constructor value that
     * completeSplashTransition() passes is showOnboarding.
     */
    abstract class SplashCompletionEvent(val waitPaywall: Boolean) {
        class Direct(waitPaywall: Boolean) : SplashCompletionEvent(waitPaywall)
        class WithPaywall(waitPaywall: Boolean) : SplashCompletionEvent(waitPaywall)
    }

    /**
     * Assigned in start(); calling loadSplashInters() before start() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var initManager: ApplicationInitManager

    /**
     * Keyed by SplashTask name; a task that reports Started twice keeps only the later time.
     */
    val taskStartTimes = mutableMapOf<String, Long>()
    val taskEndTimes = mutableMapOf<String, Long>()
    /**
     * Carries the splash timeout; cleared on a real destroy and in onCleared().
     */
    val mainHandler = Handler(Looper.getMainLooper())
    lateinit var mainActivity: CommonMainActivity

    val initTaskListener = object : ApplicationInitManager.SplashInitTaskListener {
        // Each status change updates the timing maps, then tries the duration report, which acts
        // only once every task has both times.
        override fun onStatusChanged(status: SplashTaskInitStatus, task: SplashTask) = when (task) {
            // Adjust only records timings, no analytics events are sent for it
            SplashTask.InitAdjust -> {
                when (status) {
                    SplashTaskInitStatus.Started -> taskStartTimes[task.name] = System.currentTimeMillis()
                    SplashTaskInitStatus.Completed, SplashTaskInitStatus.Failed -> recordTaskEnd(task)
                }
                reportInitDurations()
            }
            else -> {
                when (status) {
                    SplashTaskInitStatus.Started -> {
                        sendAnalyticsEvent(task.eventStartedKey)
                        taskStartTimes[task.name] = System.currentTimeMillis()
                    }
                    SplashTaskInitStatus.Completed -> {
                        sendAnalyticsEvent(task.eventCompletedKey)
                        recordTaskEnd(task)
                    }
                    SplashTaskInitStatus.Failed -> {
                        sendAnalyticsEvent(task.eventFailedKey)
                        recordTaskEnd(task)
                    }
                }
                reportInitDurations()
            }
        }

        override fun onConsentCompleted() {
            sendAnalyticsEvent("user_passed_google_consent")
        }
    }

    private fun reportInitDurations() {
        // Reporting needs a start and an end entry for every SplashTask; once both maps are full,
        // each later status call logs and sends the event again.
        val totalTasks = SplashTask.entries.size
        if (taskStartTimes.size == totalTasks && taskEndTimes.size == totalTasks) {
            var totalDuration = 0L
            for (task in SplashTask.entries) {
                val start = taskStartTimes[task.name] ?: 0L
                val end = taskEndTimes[task.name] ?: 0L
                // Tasks missing either time are left out of the total; e.g. start 1000 and end
                // 1350 add 350 ms.
                if (start != 0L && end != 0L) totalDuration += (end - start)
            }

            for (task in SplashTask.entries) {
                val taskName = task.name
                val start = taskStartTimes[task.name]
                val end = taskEndTimes[task.name]
                // Holds either the millisecond count or the text "unknown", so the log line works
                // for both.
                val duration = if (start != null && end != null) end - start else "unknown"
                log("Task $taskName took $duration ms")
            }

            log("All Initialization completed in $totalDuration ms")

            val bundle = Bundle().apply {
                putLong("time", totalDuration)
            }
            FirebaseUtils.logEventWithParams(getApplication(), "async_init_completed", bundle)
        }
    }

    private fun recordTaskEnd(task: SplashTask) {
        taskEndTimes[task.name] = System.currentTimeMillis()
    }

    private fun sendAnalyticsEvent(event: String) {
        log("Sending event: $event")
        FirebaseUtils.logEventWithoutParams(getApplication(), event)
    }

    fun requestNextScreen() {
        if (nextScreenRequested) {
            log("Next screen already requested, skipping")
            return
        }
        nextScreenRequested = true
        log("Preparing to check splash scenario")

        val isOnboardingSeen = SessionAnalyticsManager.getSessionInfo(SessionType.ONBOARDING_FINISH).isRecorded
        // Only a NoAds app, for a non-premium user who has finished onboarding before, waits for
        // the paywall.
        val waitPaywall = getAppType() is AppType.NoAds && !SubscriptionUtils.isPremium() && isOnboardingSeen
        // Onboarding is never shown when the paywall is awaited.
        val showOnboarding = shouldShowOnboarding() && !waitPaywall
        // Remaining part of the minimum splash duration
        val delay = (TimeUnit.SECONDS.toMillis(0) - (Calendar.getInstance().timeInMillis - startTimeMillis)).coerceAtLeast(0)

        if (delay > 0) {
            // A fresh Handler is used here, so neither the onDestroy observer nor onCleared()
            // removes this callback.
            Handler(Looper.getMainLooper()).postDelayed(SplashCompletionRunnable(this, waitPaywall, showOnboarding), delay)
        } else {
            completeSplashTransition(waitPaywall, showOnboarding)
        }
    }

    /** Progress to 100, then the completion event; SplashCompletionRunnable runs it after a delay. */
    fun completeSplashTransition(waitPaywall: Boolean, showOnboarding: Boolean) {
        // Progress is set synchronously; the event follows from a coroutine, so a collector sees
        // 100 first.
        SplashInitProgress.setProgress(100)
        viewModelScope.launch {
            if (waitPaywall) {
                eventFlow.emit(SplashCompletionEvent.WithPaywall(showOnboarding))
            } else {
                eventFlow.emit(SplashCompletionEvent.Direct(showOnboarding))
            }
        }
    }

    fun getAppType(): AppType = appTypeLazy.value

    companion object {

        // Decision is cached for the lifetime of the process
        @Volatile
        private var cachedOnboardingShown: Boolean? = null

        /**
         * The first result is cached for the process; premium users always get false.
         */
        fun shouldShowOnboarding(): Boolean {
            cachedOnboardingShown?.let { return it }

            if (SubscriptionUtils.isPremium()) {
                cachedOnboardingShown = false
                return false
            }

            // The remote value is lowercased, so "Daily" and "daily" match; unrecognized values
            // show onboarding.
            val result = when (RemoteConfigUtils.getInstance().getString("onboarding_frequency").lowercase()) {
                "none" -> false
                "daily" -> {
                    val lastShown = LocalDatabase.get("onboarding_last_shown_time", DefaultValue.LongDefault(), PreferenceType.Config).toLong()
                    // A stored 0 means onboarding has never been shown, so it is shown.
                    if (lastShown == 0L) true else {
                        val lastCal = Calendar.getInstance().apply { time = Date(lastShown) }
                        val currentCal = Calendar.getInstance().apply { time = Date(System.currentTimeMillis()) }
                        // Shown unless the last showing fell on the same year and day of year in
                        // the default time zone.
                        !(lastCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR) &&
                                lastCal.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR))
                    }
                }
                "once" -> LocalDatabase.get("onboarding_last_shown_time", DefaultValue.LongDefault(), PreferenceType.Config).toLong() == 0L
                else -> true
            }

            cachedOnboardingShown = result
            return result
        }

        internal fun log(message: String) {
            Log.d("ADH_SplashViewModel", message, null)
        }
    }

    fun start(activity: CommonMainActivity, manager: ApplicationInitManager) {
        if (started) return
        started = true
        initManager = manager
        mainActivity = activity
        // The observer cleans up handler callbacks when the activity is destroyed.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Destroying the activity removes pending progress callbacks, so they do not run
                // afterwards. The splash timeout is kept across a configuration change, since the
                // ViewModel survives it.
                SplashInitProgress.mainHandler.removeCallbacksAndMessages(null)
                if (!activity.isChangingConfigurations) mainHandler.removeCallbacksAndMessages(null)
            }
        })

        log("Splash started")
        sendAnalyticsEvent("splash_screen_seen")
        SessionAnalyticsManager.recordSession(SessionType.SPLASH)

        // Re-publishes 0 only when progress is already 0; a higher value from an earlier splash
        // stays.
        if (SplashInitProgress.progress == 0) {
            SplashInitProgress.setProgress(0)
        }

        // Ad-supported apps wait up to 60 s for init and the ad; other app types wait 15 s.
        val timeoutSeconds = if (getAppType() is AppType.Ads) {
            60
        } else 15
        val timeoutRef = Ref.IntRef().apply { element = timeoutSeconds }
        log("Splash timeout started with duration: $timeoutSeconds s")
        val bundle = Bundle().apply {
            putLong("timeout_seconds", timeoutSeconds.toLong())
        }
        FirebaseUtils.logEventWithParams(getApplication(), "splash_timeout_started", bundle)

        // If something else has already requested the next screen, this call just logs and
        // returns.
        mainHandler.postDelayed({
            log("Splash timeout reached after ${timeoutRef.element} s")
            requestNextScreen()
        }, timeoutSeconds * 1000L)

        // Recorded after the timeout is posted; requestNextScreen() cannot run before this, since
        // the timeout is delayed.
        startTimeMillis = Calendar.getInstance().timeInMillis

        CommonIntersPreferences.lastShownMillis = 0L

        // Remote config and Adjust run concurrently as child jobs; both are joined before consent
        // and AppLovin init.
        viewModelScope.launch {
            log("Starting dependencies initialization")
            SplashInitProgress.animateTo(0, 80L)

            val rcJob = launch {
                initManager.awaitRemoteConfigIfStarted(getApplication())
            }

            val adjustJob = launch {
                initManager.trackAndAwaitAdjust(initTaskListener)
            }

            val isPremium = SubscriptionUtils.isPremium()
            val onboardingSeen = SessionAnalyticsManager.getSessionInfo(SessionType.ONBOARDING_FINISH).isRecorded
            val waitForPaywall = getAppType() is AppType.NoAds && onboardingSeen && !isPremium
            val skipSdkInit = getAppType() is AppType.NoAds || isPremium
            log("waitPaywallLoading: $waitForPaywall, skipAdInit: $skipSdkInit")
            // Leaves early without waiting for init, unless a paywall is awaited; e.g. a premium
            // user on an Ads app goes on at once, while a non-premium NoAds user who has seen
            // onboarding does not.
            if (skipSdkInit && !waitForPaywall) requestNextScreen()

            rcJob.join()
            adjustJob.join()

            // Consent and AppLovin run only for non-premium users of an ad-supported app, after
            // remote config and Adjust finish.
            if (!skipSdkInit) {
                initManager.runConsentCheck(initTaskListener)
                SplashInitProgress.animateTo(40, 80L)

                launch {
                    // The trailing lambda runs once AppLovin init reports back.
                    initManager.initAppLovin(mainActivity, initTaskListener) {
                        // Once the splash has finished, neither the progress animation nor the
                        // interstitial load runs.
                        if (!nextScreenRequested) {
                            SplashInitProgress.animateTo(60, 80L)
                            loadSplashInters()
                        }
                    }
                }
            }
            launch {
                if (getAppType() is AppType.NoAds) {
                    if (!onboardingSeen) {
                        requestNextScreen()
                        log("No onboarding seen before, skipping")
                    }
                    // Set only for NoAds apps, with a ConsentCallback built from onboardingSeen
                    // and this ViewModel.
                    InitializeBridgeSelnodex.adapter = ConsentCallback(onboardingSeen, this@SplashViewModel, 1)
                }
            }
        }
    }

    /**
     * Loads the splash interstitial through the init manager's runner; without a runner the next
     * screen is requested at once.
     */
    fun loadSplashInters() {
        // Reuses the cached runner, or builds one once if the main activity is available.
        val runner = initManager.intersRunner ?: run {
            // Without a main activity no runner can be built, so the next screen is requested.
            val activity = initManager.mainActivity ?: return@run null
            // When splashReady is already set but no runner is cached, no second build is tried.
            if (initManager.splashReady) return@run null
            val built = initManager.loadIntersRunner(activity)
            if (built != null) {
                initManager.intersRunner = built
                // Caching the runner and setting splashReady keep later calls from building
                // another one.
                initManager.splashReady = true
            }
            built
        }

        if (runner != null) {
            adLoadStartTime = System.currentTimeMillis()
            intersRunner = runner

            runner.runIntersEvent(
                IntersEvent.Load(
                    "splash_ad_loaded",
                    "splash_ad_error",
                    "splash_ad_displayed",
                    "splash_ad_dismissed",
                    "timeout_splash"
                ),
                SplashInterstitialListener(this, 0)
            )

            log("Loading interstitials")

            val currentProgress = SplashInitProgress.progress
            val targetProgress = 80
            val animationDuration = timeoutMillis

            // Animates to 80 over timeoutMillis; since progress is below 80 here, maxOf always
            // yields 80, e.g. from 60 to 80.
            if (SplashInitProgress.progress < targetProgress) {
                val startProgress = maxOf(targetProgress, currentProgress)
                SplashInitProgress.animateTo(startProgress, animationDuration)
            }
        } else {
            // Without a runner the splash does not wait for an ad.
            requestNextScreen()
        }
    }

    /**
     * Drops pending progress steps and the splash timeout; the delayed completion posted on a
     * separate Handler in requestNextScreen() is not removed.
     */
    override fun onCleared() {
        SplashInitProgress.mainHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }
}
