/*
 * Drives one interstitial ad through load and show requests for a single activity, while
 * subclasses make the ad-network calls through loadIntersByProvider, showIntersByProvider and
 * isIntersLoaded. A caller issues runIntersEvent, which records the event and callbacks, checks
 * hasError through guard, and then loads, shows, or shows subject to frequency. The provider
 * reports back through onAdLoaded, onAdFailed and onAdDismissed. Every outcome is written to
 * intersState, whose observer logs it, forwards it to the state callback and finishes any pending
 * show request. activity must be set before the first state change, because the observer reads it.
 */
package com.github.cyvirel.ads.interstitial

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.github.cyvirel.ads.utils.nowMs
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.debug.AdsDebugConfig
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.integration.CommonIntersPreferences
import com.github.cyvirel.utils.integration.IntersError
import com.github.cyvirel.utils.integration.IntersEvent
import com.github.cyvirel.utils.integration.IntersRunner
import com.github.cyvirel.utils.integration.IntersState
import com.github.cyvirel.utils.on_resume.OnResumeController
import com.github.cyvirel.utils.setting.ConsentUtils
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.github.cyvirel.utils.utilities.HandlerUtils

import kotlin.properties.Delegates

abstract class CommonBaseInters<T, I> : IntersRunner, LifecycleObserver,
    LifecycleEventObserver {

    abstract val intersType: IntersType
    abstract val testIds: Map<IntersType, String>

    var interstitial: I? = null
    lateinit var activity: Activity

    private var onIntersStateUpdate: ((IntersState) -> Unit)? = null
    var currentIntersEvent: IntersEvent? = null
    private var displayedAt: Long? = null
    private var onCompleted: ((Boolean) -> Unit)? = null

    /**
     * SkippingByFrequency and ErrorOccurred(NotReady) are reported again even when the state is
     * unchanged, so each blocked show attempt still reaches the callbacks. For ShowWithFrequency
     * and ShowRewarded requests, Dismissed, any ErrorOccurred or SkippingByFrequency ends the
     * request. Example: ShowRewarded followed by Dismissed(false) passes false, ShowWithFrequency
     * followed by Dismissed(null) passes true, and SkippingByFrequency passes false.
     */
    var intersState: IntersState by Delegates.observable<IntersState>(IntersState.Idle) { _, oldState, newState ->
        // Chỉ xử lý khi state đổi, hoặc khi là SkippingByFrequency / ErrorOccurred(NotReady)
        if (oldState != newState ||
            newState == IntersState.SkippingByFrequency ||
            newState == IntersState.ErrorOccurred(IntersError.NotReady)
        ) {
            val stateMessage = "${activity::class.java.simpleName} -> ${intersType.name}: ${newState.name}"
            Log.d("ADH_Inters", stateMessage)
            onIntersStateUpdate?.invoke(newState)

            if (currentIntersEvent is IntersEvent.ShowWithFrequency || currentIntersEvent is IntersEvent.ShowRewarded) {
                val stateMessage = newState is IntersState.Dismissed
                if (stateMessage ||
                    newState is IntersState.ErrorOccurred ||
                    newState == IntersState.SkippingByFrequency
                ) {
                    // The cast to Dismissed is only reached when stateMessage is true, because the
                    // && stops first otherwise.
                    onCompleted?.invoke(stateMessage && (currentIntersEvent !is IntersEvent.ShowRewarded || (newState as IntersState.Dismissed).rewarded == true))
                }
            }
        }

        // Tự động retry nếu lỗi load và bị bỏ qua quảng cáo
        if (oldState is IntersState.ErrorOccurred &&
            oldState.error is IntersError.ErrorOccurredWhileLoading && newState is IntersState.SkippingByFrequency) {
            // A failed load that is then skipped by frequency starts a fresh load. Passing null
            // clears the state callback, so the states of that load are not forwarded to the
            // earlier listener.
            runIntersEvent(IntersEvent.Load(), null)
        }
    }

    /**
     * The displayed event is emitted while intersState is still Ready, so durationSinceReady
     * measures the time since the ad loaded. displayedAt then starts the clock that
     * durationSinceDisplayed reads at dismissal.
     */
    private fun executeShowInters() {
        // Dispatch Displayed
        intersEventor.emitDisplayedEvent(currentIntersEvent, durationSinceReady)
        displayedAt = nowMs()
        // Hiển thị bằng provider cụ thể
        showIntersByProvider()
    }

    /**
     * Called when the ad closes, with the reward outcome for rewarded ads. A resume show, or a
     * LoadResume while resume is disabled, turns resume back on and is never followed by a reload.
     * Other events reload only when their reloadAfter is set.
     */
    fun onAdDismissed(rewarded: Boolean? = null) {
        interstitial = null
        // Dispatch Dismissed
        intersEventor.emitDismissedEvent(
            currentIntersEvent,
            durationSinceDisplayed
        )
        intersState = IntersState.Dismissed(rewarded)
        handlerTimeout?.cancel()
        //OnResume
        currentIntersEvent?.let { event ->
            val isResumeEvent =
                event == IntersEvent.ShowResume || (event == IntersEvent.LoadResume && !OnResumeController.resumeEnabled)

            if (isResumeEvent) {
                OnResumeController.resumeEnabled = true
            }

            val shouldReload =
                event.reloadAfter && !isResumeEvent

            if (shouldReload) {
                // The reload replaces currentIntersEvent with Load and clears the state callback.
                runIntersEvent(IntersEvent.Load(), null)
            }
        }
    }

    /**
     * The fail event is emitted before the state changes, because durationSinceLoading only
     * measures while intersState is Loading. After the switch to ErrorOccurred it would read 0.
     */
    fun onAdFailed(errorMessage: String?, errorCode: Int?) {
        // Dispatch Failed
        intersEventor.emitFailEvent(
            currentIntersEvent,
            durationSinceLoading
        )
        interstitial = null
        intersState = IntersState.ErrorOccurred(
            IntersError.ErrorOccurredWhileLoading("Error code: $errorCode - Message: $errorMessage\"")
        )
        handlerTimeout?.cancel()
    }

    /**
     * Uses the same ordering as onAdFailed. Ready then records the current time, which
     * durationSinceReady uses later.
     */
    fun onAdLoaded() {
        // Dispatch Loaded
        intersEventor.emitLoadedEvent(
            currentIntersEvent,
            durationSinceLoading
        )
        intersState = IntersState.Ready(nowMs())
        handlerTimeout?.cancel()
    }

    /**
     * Each builder setter stores its value and returns this cast to T for chaining. The cast is
     * unchecked, so T has to be the concrete subclass type.
     */
    fun setFrequencyConfig(frequencyConfig: IntersFrequencyConfig): T {
        this.frequencyConfig = frequencyConfig
        return this as T
    }

    fun setLoadConfig(loadConfig: IntersLoadConfig): T {
        this.loadConfig = loadConfig
        return this as T
    }

    fun setLoadEventHandler(onIntersStateUpdate: (IntersState) -> Unit): T {
        this.onIntersStateUpdate = onIntersStateUpdate
        return this as T
    }

    /**
     * frequencyHelper decides whether this request may show, and the inverse of that decision is
     * stored in CommonIntersPreferences.enabled. A refused request reports SkippingByFrequency,
     * which also completes the pending callback with false.
     */
    private fun showWithFrequency() {
        val shouldShow = frequencyHelper.shouldShow(frequencyConfig)
        CommonIntersPreferences.enabled = !shouldShow
        if (shouldShow) {
            executeShowInters()
        } else {
            intersState = IntersState.SkippingByFrequency
        }
    }

    /**
     * This is set only by runIntersEvent, for a Load with a timeoutKey while it is null. It is
     * cancelled when the ad loads, fails or is dismissed.
     */
    internal var handlerTimeout: TimeoutHandler<T, I>? = null

    private val intersEventor: IntersEventor by lazy {
        IntersEventor(activity, intersType)
    }
    private val frequencyHelper: IntersFrequencyHelper by lazy {
        IntersFrequencyHelper(intersType)
    }
    internal var frequencyConfig: IntersFrequencyConfig? = null
    internal var loadConfig: IntersLoadConfig? = null
    /**
     * hasError reads this flag. While it is true, show events other than ShowResume fail with
     * ActivityInBackground.
     */
    internal var activityBackground: Boolean = false

    private val activityLifecycleCallbacks: IntersActivityLifecycle by lazy {
        IntersActivityLifecycle(this)
    }
    /**
     * These flags stop the activity callbacks or the process observer from being registered twice.
     * The mark functions at the end reset them.
     */
    private var activityLifecycleRegistered: Boolean = false
    private var processLifecycleRegistered: Boolean = false

    /**
     * Milliseconds since the last display, or 0 before the first display. displayedAt is not
     * cleared on dismissal.
     */
    val durationSinceDisplayed: Long
        get() = displayedAt?.let { nowMs() - it } ?: 0L

    /**
     * Reads 0 unless intersState is Loading. Example: loading started at 1000 ms and the time is
     * now 1250 ms, giving 250.
     */
    val durationSinceLoading: Long
        get() {
            val loadingStart = (intersState as? IntersState.Loading)?.since
            return loadingStart?.let { nowMs() - it } ?: 0L
        }

    val durationSinceReady: Long
        get() {
            val readyTimestamp = (intersState as? IntersState.Ready)?.since
            return readyTimestamp?.let { nowMs() - it } ?: 0L
        }

    abstract fun isIntersLoaded(): Boolean

    abstract fun loadIntersByProvider(): T

    abstract fun showIntersByProvider()

    // --- Helper chung ---
    fun commonLoad(onInit: Runnable): T {
        // Loading is set first, so durationSinceLoading has a start time when the provider reports
        // back.
        intersState = IntersState.Loading()

        // Đăng ký ActivityLifecycleCallbacks một lần
        if (!activityLifecycleRegistered) {
            // If application is null, nothing is registered, but the flag below is still set.
            activity.application?.registerActivityLifecycleCallbacks(
                activityLifecycleCallbacks
            )
            activityLifecycleRegistered = true
            Log.d("ADH_Inters", "ActivityLifecycleCallbacks registered")
        }
        // Clearing manualOverride here lets a later ShowResume pass the AlreadyShowing check in
        // hasError.
        CommonIntersPreferences.manualOverride = false

        // The state stays Loading until the provider calls onAdLoaded or onAdFailed, or until a
        // timeout reports ErrorOccurred(Timeout).
        onInit.run()
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    /** [commonLoad] with the ad unit id ([intersId]), the activity and its context handed to the provider. */
    fun commonLoad(commonloadAd: (adUnitId: String, activity: Activity, context: Context) -> Unit): T =
        commonLoad(Runnable { commonloadAd(intersId, activity, activity) })

    open fun onCurrentActivityDestroyed(activity: Activity?) {
    }

    /**
     * This observer is added only for LoadResume. On app start it removes itself if resume is
     * enabled; otherwise it runs a ShowResume, which also clears the state callback.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (OnResumeController.resumeEnabled) {
                    ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
                    processLifecycleRegistered = false
                } else {
                    runIntersEvent(IntersEvent.ShowResume, null)
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
                processLifecycleRegistered = false
            }

            else -> {}
        }
    }

    /**
     * Only class names are compared, so any instance of the same Activity class matches.
     */
    @Keep
    fun isActivityEquals(activity: Activity) =
        activity.javaClass.name == this.activity.javaClass.name

    /**
     * Resolved on every read, and a missing test id throws IllegalStateException. Without
     * loadConfig the test id is used. Otherwise the remote id is used when real-id testing is on,
     * or when the app is not debuggable and the remote value is non-empty. Example: a debuggable
     * build without real-id testing gets the test id.
     */
    val intersId: String
        get() {
            // Test ID cứng theo loại inters. Nếu không tìm thấy -> báo lỗi.
            val testId = testIds[intersType] ?: run {
                error("Test ID not found for interstitial type: $intersType")
            }
            // Trường hợp không cần remote config (config không set) thì luôn dùng test id
            val config = loadConfig ?: return testId

            // Logic dùng id thật:
            val adsRealIdTesting = AdsDebugConfig.isAdsRealIdTesting()
            val realIdFromConfig = RemoteConfigUtils.getInstance().getString(config.idKey)

            // Dùng real id nếu:
            // - Bật test ads-id (adsRealIdTesting)
            // - Hoặc không chạy mode debuggable và realIdFromConfig không rỗng
            val useRealId =
                adsRealIdTesting ||
                        (!HandlerUtils.isDebuggable(this.activity) &&
                                realIdFromConfig.isNotEmpty())

            val result = if (useRealId) realIdFromConfig else testId
            Log.d(
                "ADH_Inters",
                "${intersType.name}: Using ${if (result == testId) "Test" else "Real"} ID: $result " +
                        "(Debug: ${HandlerUtils.isDebuggable(this.activity)}, AdsRealIdTesting: $adsRealIdTesting)"
            )
            return result;

        }

    /**
     * block runs only when hasError finds nothing. Otherwise ErrorOccurred is reported, which also
     * completes a frequency or rewarded request with false.
     */
    fun guard(block: () -> Unit) {
        val error = hasError()
        if (error == null) {
            block()
        } else {
            intersState = IntersState.ErrorOccurred(error)
        }
    }

    /**
     * The checks run in order and the first match wins, so premium users are blocked before
     * anything else. For show events, ActivityInBackground is checked before NotReady. Load and
     * LoadResume skip the show checks and instead need, in order, a load config, the remote enable
     * flag, disableAdsIf and ads consent.
     */
    fun hasError(): IntersError? {
        return if (SubscriptionUtils.isPremium()) {
            IntersError.SubscribedUser
        } else if (isShowEvent() && activityBackground && currentIntersEvent != IntersEvent.ShowResume) {
            IntersError.ActivityInBackground
        } else if (isShowEvent() && !isIntersLoaded()) {
            IntersError.NotReady
        } else if (currentIntersEvent == IntersEvent.ShowResume && CommonIntersPreferences.manualOverride) {
            IntersError.AlreadyShowing
        } else if (!isShowEvent()) {
            // Kiểm tra cho load event
            val config = loadConfig
            when {
                config == null -> IntersError.MissingLoadConfig
                !RemoteConfigUtils.getInstance()
                    .getBoolean(config.enableKey, false) -> IntersError.NotEnabledByKey

                !config.disableAdsIf() -> IntersError.DisabledManually
                !ConsentUtils.canRequestAds() -> IntersError.NoConsent
                else -> null
            }
        } else {
            null
        }
    }

    /**
     * A null currentIntersEvent counts as a show event.
     */
    fun isShowEvent(): Boolean =
        currentIntersEvent !is IntersEvent.Load && currentIntersEvent != IntersEvent.LoadResume

    override fun runIntersEvent(
        intersEvent: IntersEvent,
        onIntersStateUpdate: ((IntersState) -> Unit)?
    ): IntersRunner? {
        // Each call replaces the state callback, even with null, and the current event.
        // onCompleted is replaced only for rewarded and frequency requests, and menu_click is
        // logged before guard, even for blocked requests.
        this.onIntersStateUpdate = onIntersStateUpdate
        this.currentIntersEvent = intersEvent
        if (intersEvent is IntersEvent.ShowRewarded) {
            this.onCompleted = intersEvent.paywall
        } else if (intersEvent is IntersEvent.ShowWithFrequency) {
            this.onCompleted = intersEvent.callback
            FirebaseUtils.logEventWithoutParams(activity, "menu_click")
        }
        guard {
            // On expiry the handler reports ErrorOccurred(Timeout).
            if (handlerTimeout == null && intersEvent is IntersEvent.Load) {
                val timeout = intersEvent.timeoutKey
                if (timeout != null) {
                    val timeoutHandler = TimeoutHandler(this)
                    handlerTimeout = timeoutHandler
                    timeoutHandler.run(timeout) {
                        intersState = IntersState.ErrorOccurred(IntersError.Timeout)
                    }
                }
            }

            when (intersEvent) {
                is IntersEvent.Load, IntersEvent.LoadResume -> {
                    // Đăng ký ProcessLifecycle để detect app resume (chỉ cho loadResume)
                    if (intersEvent == IntersEvent.LoadResume && !processLifecycleRegistered) {
                        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
                        processLifecycleRegistered = true
                        Log.d("ADH_Inters", "ProcessLifecycle observer registered")
                    }
                    loadIntersByProvider()
                }

                is IntersEvent.ShowResume -> {
                    // While a resume is pending, the ShowResume is dropped and the state stays
                    // unchanged.
                    if (!OnResumeController.pendingResume) {
                        executeShowInters()
                    }
                }

                is IntersEvent.Show, is IntersEvent.ShowRewarded -> {
                    executeShowInters()
                }

                is IntersEvent.ShowWithFrequency -> {
                    showWithFrequency()
                }
            }
        }
        return this
    }

    /**
     * Đánh dấu ActivityLifecycleCallbacks đã được hủy đăng ký
     */
    internal fun markActivityLifecycleUnregistered() {
        // Clearing the flag makes the next commonLoad register the activity callbacks again.
        activityLifecycleRegistered = false
    }

    /**
     * Đánh dấu ProcessLifecycle observer đã được hủy đăng ký
     */
    internal fun markProcessLifecycleUnregistered() {
        // Clearing the flag makes the next LoadResume add the process observer again.
        processLifecycleRegistered = false
    }
}
