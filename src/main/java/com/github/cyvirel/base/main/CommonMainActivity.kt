/*
 * Runs startup as three states, splash, onboarding and home, inside one activity whose root layout
 * holds one FrameLayout slot per state. A change is requested through
 * CommonMainViewModel.transitionTo, which only moves forward; observeState collects that flow and
 * calls handleStateTransition, which runs the old state's exit hook and the new state's enter
 * hook, then records activeState. Each enter hook builds its content view once, attaches it to its
 * slot and shows only that slot, so that view alone styles the system bars. Home also binds a
 * NavController to count home visits and registers a network listener that starts ad
 * initialisation.
 */
package com.github.cyvirel.base.main

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.github.cyvirel.base.R
import com.github.cyvirel.base.application.AppType
import com.github.cyvirel.base.application.ApplicationInitManager
import com.github.cyvirel.base.application.CommonApplication
import com.github.cyvirel.base.application.ConsentType
import com.github.cyvirel.base.layout.CommonLayoutManager
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyActivityBarAppearances
import com.github.cyvirel.base.onboarding.AfterOnboardingScenario
import com.github.cyvirel.base.onboarding.CommonOnboardingView
import com.github.cyvirel.base.onboarding.CommonOnboardingViewModel
import com.github.cyvirel.base.onboarding.CommonOnboardingViewPagerViewModel
import com.github.cyvirel.base.onboarding.OnboardingScenarioConfig
import com.github.cyvirel.base.splash.CommonSplashView
import com.github.cyvirel.base.splash.SplashInitProgress
import com.github.cyvirel.base.splash.SplashViewModel
import com.github.cyvirel.base.utils.AppTypeManager
import com.github.cyvirel.base.utils.PostNotificationPermissionUtils
import com.github.cyvirel.base.view.CommonView
import com.github.cyvirel.utils.analytics.SessionAnalyticsManager
import com.github.cyvirel.utils.analytics.SessionType
import com.github.cyvirel.utils.analytics.UserUsedTimerManager
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.extensions.setOrientationSafely
import com.github.cyvirel.utils.initialize.InitializeBridgeSelnodex
import com.github.cyvirel.utils.initialize.OnboardingBridgePaywall
import com.github.cyvirel.utils.integration.CPMBridge
import com.github.cyvirel.utils.integration.IntersEvent
import com.github.cyvirel.utils.setting.ConsentUtils
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.github.cyvirel.utils.utilities.NetworkManager
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Log tag with the same value as the companion object's TAG.
 */
private const val TAG = "ADH_CommonMainActivity"

/**
 * Base activity that owns the complete application startup flow:
 *
 * Splash -> Onboarding -> Home
 *
 * The activity chooses each state's [MainActivityViewType] once, attaches its content to one of
 * the slots of a shared root layout, and keeps every slot in the same Activity. Only the active
 * state's content view is allowed to apply its own system-bar settings.
 */
abstract class CommonMainActivity : AppCompatActivity() {

    // ── Template Methods — override to customise ──────────────────────────────

    /** The initial view for the splash screen, or null to skip. */
    open fun getSplashView(): MainActivityViewType? = null

    /** The view shown for the onboarding state, or null to skip. */
    open fun getOnboardingView(): MainActivityViewType? = null

    /** Whether the Android back callback of this activity is enabled. */
    open fun isBackPressedEnabled(): Boolean = true

    /** The view shown while Home is active, or null when Home does not use the view API. */
    open fun getHomeView(): MainActivityViewType? = null

    open fun getHomeView(onReadyNavController: () -> Unit): MainActivityViewType? = null

    /** Whether the "no internet" handling is enabled while Home is active. */
    open fun isNoInternetDialogEnabledOnHome(): Boolean = true

    /** Called when the notification permission check has finished. */
    open fun notifyCheckComplete(isGranted: Boolean) {}

    /** ID of the NavHostFragment inside the Home view, or null when Home has no navigation graph. */
    open fun getNavHostFragmentId(): Int? = null

    /** Home destination used to count home visits and to decide when Back shows the exit dialog. */
    open fun getHomeFragmentId(): Int? = null

    /** Called whenever a new NavController has been bound for the home view. */
    open fun onNavController(navController: NavController) {}

    /** Configuration passed to the onboarding view. */
    open fun getOnboardingScenarioConfig(): OnboardingScenarioConfig = OnboardingScenarioConfig()

    /** Called when the home state is entered (not on restore). */
    open fun onHomeEntered() {}

    /** Called when Back on the home screen should show an exit dialog. */
    open fun showExitDialog() {}

    /**
     * Handles Android back for Home. On the home destination (or when no home destination is
     * configured) the exit dialog is shown; otherwise the NavController pops its back stack.
     */
    open fun onMainBackPress() {
        // Back is handled only in Home; a subclass calling this from another state gets no effect.
        if (activeState != MainState.HOME) return

        // navController is a mutable property, so it is copied to a local to allow a stable smart
        // cast in the checks below.
        val currentNavController = navController
        val homeFragmentId = getHomeFragmentId()

        // With a bound controller and a home id, Back on the home destination shows the exit
        // dialog and Back anywhere else pops one entry.
        if (currentNavController != null && homeFragmentId != null) {
            if (currentNavController.currentDestination?.id == homeFragmentId) {
                showExitDialog()
            } else {
                currentNavController.popBackStack()
            }
            return
        }

        // A home id is configured but no controller is bound yet, for example while binding is
        // deferred until resume, so Back does nothing rather than offering to exit.
        if (homeFragmentId != null) return

        // Reached when no home destination id is configured, whether or not a controller is bound.
        showExitDialog()
    }

    // ── Private state ──────────────────────────────────────────────────────────

    var navController: NavController? = null

    /**
     * Stored in CommonMainViewModel, so the count survives configuration changes; it starts at 0
     * and is raised by homeSeenListener, then passed to the notification permission requests.
     */
    var homeSeenCount: Int
        get() = commonMainViewModel.getHomeSeenCount()
        set(value) {
            commonMainViewModel.setHomeSeenCount(value)
        }

    /**
     * Activity-scoped view models are created lazily on first access and outlive configuration
     * changes, which is what lets onCreate find a restored state.
     */
    internal val commonMainViewModel: CommonMainViewModel by viewModels()
    private val splashViewModel: SplashViewModel by viewModels()
    internal val onboardingViewModel: CommonOnboardingViewModel by viewModels()
    private val onboardingViewPagerViewModel: CommonOnboardingViewPagerViewModel by viewModels()

    /** One-time setup flag for ads; prevents double-init. */
    private var didInitAds = false
    /**
     * Set only for the duration of the initAds call, so a call arriving during it returns early.
     */
    private var isInitAdsInProgress = false

    /**
     * Read by initAdsWithConsentGate: for app types outside the two Ads consent cases, true means
     * ads start only after the consent form.
     */
    internal var didShowNoInternetDialog = false
    /**
     * Non-null exactly while a listener is registered with NetworkManager; the null check prevents
     * a second registration and onDestroy removes it.
     */
    internal var networkListener: ((Boolean) -> Unit)? = null

    /**
     * Null until ensureContentRoot inflates the shared layout; the first showStateSlot call
     * triggers that.
     */
    private var splashSlot: FrameLayout? = null
    private var onboardingSlot: FrameLayout? = null
    private var homeSlot: FrameLayout? = null

    /**
     * Each state's view is created once by materializeContentView and reused on every later entry,
     * so its state is kept while the activity lives.
     */
    private var splashContentView: View? = null
    private var onboardingContentView: View? = null
    private var homeContentView: View? = null
    /**
     * Filled from the template methods; a null result is not cached, so the template method is
     * asked again on the next entry.
     */
    private var cachedSplashViewType: MainActivityViewType? = null
    private var cachedOnboardingViewType: MainActivityViewType? = null
    private var cachedHomeViewType: MainActivityViewType? = null
    /**
     * Receives Back before anything else while set; cleared when onboarding is left or when
     * onboarding content is not a CommonOnboardingView.
     */
    private var activeOnboardingView: CommonOnboardingView? = null
    /**
     * Cancelled before a new collector starts and on exit, so at most one collector drives the
     * onboarding view's visibility.
     */
    private var onboardingIntersReadyJob: Job? = null

    /**
     * The last state whose enter hook committed; stays null until the first transition and is left
     * unchanged when onboarding redirects to Home.
     */
    internal var activeState: MainState? = null

    private var splashProgressJob: Job? = null
    /**
     * Guards setContentView so the shared root is inflated once per activity instance.
     */
    private var isContentRootInstalled = false

    // ── Lifecycle ──────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        CommonLayoutManager.forActivity(this).applyWindowFlags()

        setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        // Android back can be owned entirely by the host Activity. Subclasses that need a different
        // Home gate can override `isBackPressedEnabled()`.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(isBackPressedEnabled()) {
                // An enabled callback consumes every Back press, so in splash, and in onboarding
                // without a CommonOnboardingView, Back does nothing.
                override fun handleOnBackPressed() {
                    // An active onboarding view handles Back first.
                    activeOnboardingView?.let { view ->
                        view.goToPreviousPage()
                        // let is inline, so this return leaves handleOnBackPressed itself once the
                        // onboarding view has gone back one page.
                        return
                    }

                    if (activeState != MainState.HOME) return
                    onMainBackPress()
                }
            },
        )

        // lifecycleScope dispatches on Main.immediate, so both collectors subscribe here before
        // the first state is requested below.
        observeSplashCompletion()
        observeOnboardingCompletion()

        // Requires the application to be a CommonApplication; getInitManager casts it.
        val initManager = getInitManager()

        // The init manager gets a reference to this instance; a recreated activity replaces it in
        // its own onCreate.
        initManager.mainActivity = this

        // A restored state is shown directly; otherwise the initial state is chosen from the
        // available views and the onboarding flag.
        val computedInitialState = when {
            // Example: no splash view, an onboarding view, and shouldShowOnboarding false gives
            // HOME; any splash view gives SPLASH regardless of the onboarding flag.
            getSplashView() != null -> MainState.SPLASH
            getOnboardingView() != null && SplashViewModel.shouldShowOnboarding() -> MainState.ONBOARDING
            else -> MainState.HOME
        }
        // Non-null only when the view model outlived a previous instance, such as after a
        // rotation.
        val restoredState = commonMainViewModel.getCurrentState()
        if (restoredState == null) {
            // Fresh start: the value goes into the StateFlow and observeState, launched just
            // after, delivers it to handleStateTransition.
            commonMainViewModel.transitionTo(computedInitialState)
        } else {
            // Restore: the state is entered directly with isRestore true, which rebuilds views for
            // this new instance but skips one-time work such as analytics, timers, splash init and
            // onHomeEntered.
            handleStateTransition(null, restoredState, isRestore = true)
        }
        // The collector receives the current value first; after a restore it equals activeState
        // and is skipped.
        observeState()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Reapply the visible screen's system bar appearance when focus returns.
        if (hasFocus) activeState?.let(::reapplyActiveStateSystemUi)

        // Runs in whichever state has focus; both flags live in the process-wide
        // MainActivityState, so once either path has completed a check, focus changes no longer
        // request.
        if (hasFocus &&
            !MainActivityState.isNotificationPermissionHomeChecked &&
            !MainActivityState.isNotificationPermissionNavigationChecked
        ) {
            // homeSeenCount is 0 until the home destination has been reached, which the permission
            // helper receives as its count.
            PostNotificationPermissionUtils(this).requestIfNeeded(homeSeenCount) { isGranted ->
                MainActivityState.isNotificationPermissionHomeChecked = true
                notifyCheckComplete(isGranted)
            }
        }
    }

    override fun onDestroy() {
        // Jobs and listeners are released here; NetworkManager and the NavController would
        // otherwise keep referencing this destroyed instance.
        splashProgressJob?.cancel()
        onboardingIntersReadyJob?.cancel()
        navController?.removeOnDestinationChangedListener(homeSeenListener)
        networkListener?.let(NetworkManager.listeners::remove)
        networkListener = null
        super.onDestroy()
    }

    // ── State observation ──────────────────────────────────────────────────────

    private fun observeSplashCompletion() {
        lifecycleScope.launch {
            // Every splash event requests ONBOARDING; transitionTo ignores it once that state or a
            // later one is set.
            splashViewModel.eventFlow.collect {
                commonMainViewModel.transitionTo(MainState.ONBOARDING)
            }
        }
    }

    private fun observeOnboardingCompletion() {
        lifecycleScope.launch {
            onboardingViewModel.completionEvents.collect(OnboardingCompletionCollector(this@CommonMainActivity))
        }
    }

    private fun observeState() {
        lifecycleScope.launch {
            // The initial null is dropped, so nothing happens until the first state is set.
            commonMainViewModel.stateFlow.filterNotNull().distinctUntilChanged().collect { newState ->
                // A state already entered (for example through the restore path) is not entered again.
                if (newState == activeState) return@collect
                handleStateTransition(activeState, newState, isRestore = false)
            }
        }
    }

    // ── Fragment transition guard ─────────────────────────────────────────────

    /**
     * Returns true if it is now safe to execute fragment transactions. Safe means:
     * - The activity is not in the middle of finishing or being destroyed.
     * - The activity has reached [Lifecycle.State.STARTED] state.
     * - FragmentManager.isStateSaved is false.
     *
     * If any of these are violated, the caller defers the work until the activity is resumed.
     */
    private fun canPerformFragmentTransition(): Boolean {
        // isStateSaved is true after onSaveInstanceState, when committing a fragment transaction
        // would throw.
        return !isFinishing &&
                !isDestroyed &&
                lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
                !supportFragmentManager.isStateSaved
    }

    // ── State transitions ──────────────────────────────────────────────────────

    internal fun handleStateTransition(
        oldState: MainState?,
        newState: MainState,
        isRestore: Boolean,
    ) {
        // Entering Home may need fragment transactions; defer until resumed if they are not safe now.
        if (newState == MainState.HOME && !isRestore && !canPerformFragmentTransition()) {
            // Only a fresh entry into Home is deferred; restores and the other states proceed
            // immediately.
            lifecycleScope.launch {
                withResumed {
                    // Re-check: the Activity can start finishing before this block runs.
                    if (!isFinishing && !isDestroyed) {
                        // Once resumed, the state is not saved and the check passes, so this
                        // recursive call performs the transition.
                        handleStateTransition(oldState, newState, isRestore)
                    }
                }
            }
            return
        }

        // A restore passes null as oldState, so no exit hook runs for it.
        if (oldState != null && oldState != newState) {
            onExitState(oldState)
        }
        // Onboarding returns false when it redirects to Home; activeState then keeps the previous
        // state, and the Home transition that follows treats that state as oldState.
        val shouldCommit = when (newState) {
            MainState.SPLASH -> {
                onEnterSplash(isRestore)
                true
            }

            MainState.ONBOARDING -> onEnterOnboarding(isRestore)
            MainState.HOME -> {
                onEnterHome(isRestore)
                true
            }
        }
        if (shouldCommit) activeState = newState
    }

    private fun onEnterSplash(isRestore: Boolean) {
        // Without a splash view type nothing is shown or started here.
        val splashViewType = obtainSplashViewType() ?: return

        showStateSlot(MainState.SPLASH, splashViewType)
        // Notification-click analytics run only on a fresh entry, not after recreation.
        if (!isRestore) doIfNotificationIntent()

        ((splashViewType as? MainActivityViewType.View)?.commonView as? CommonSplashView<*>)
            ?.let { splash ->
                splashProgressJob?.cancel()
                // Any earlier collector is cancelled so only one feeds progress to the current
                // splash view.
                splashProgressJob = lifecycleScope.launch {
                    splashViewModel.stateFlow.collect { progress ->
                        splash.onProgress(progress)
                    }
                }
            }

        if (!isRestore) {
            // The timer and splash init run only on a fresh entry; on restore only the view and
            // its progress collector are re-attached.
            UserUsedTimerManager.startSplash()
        }
        if (!isRestore) {
            splashViewModel.start(this, getInitManager())
        }
    }

    private fun onEnterOnboarding(isRestore: Boolean): Boolean {
        val onboardingViewType = obtainOnboardingViewType()
        // Re-checked on entry because splash completion always requests ONBOARDING, even when
        // onboarding should be skipped.
        if (onboardingViewType == null || !SplashViewModel.shouldShowOnboarding()) {
            // Requesting HOME while the ONBOARDING value is being collected; the collector
            // receives HOME after this call returns.
            commonMainViewModel.transitionTo(MainState.HOME)
            return false
        }

        showStateSlot(MainState.ONBOARDING, onboardingViewType)

        if (!isRestore) {
            UserUsedTimerManager.startOnboarding()

            // Analytics, session and timestamp below run only on a fresh entry into onboarding.
            FirebaseUtils.logEvent(this, "onboarding_screen_seen")
            SessionAnalyticsManager.startSession(SessionType.ONBOARDING_START)

            // Shown-page events from any earlier session are cleared so the new session starts
            // empty.
            onboardingViewModel.shownPageEvents.clear()

            // Stores the current time in milliseconds under the onboarding last-shown key.
            LocalDatabase.putLong(Calendar.getInstance().timeInMillis, "onboarding_last_shown_time")
            lifecycleScope.launch {
                onboardingViewModel.resetSessionFlows()
            }

            // Button waiting is on only for the Ads app type; the value is emitted into
            // buttonWaitingFlow.
            val buttonWaitingActivated = AppTypeManager.getAppType() is AppType.Ads
            lifecycleScope.launch {
                onboardingViewModel.buttonWaitingFlow.emit(buttonWaitingActivated)
            }
            // The paywall preloader runs only when the onboarding paywall bridge is enabled and
            // the app type is Ads; it is given an empty callback.
            if (OnboardingBridgePaywall.isEnabled() && buttonWaitingActivated) {
                InitializeBridgeSelnodex.onboardingPaywallPreloader?.invoke { }
            }
            startOnboardingAds()
        }

        ((onboardingViewType as? MainActivityViewType.View)?.commonView as? CommonOnboardingView)
            ?.let { onboardingView ->
                activeOnboardingView = onboardingView
                // Binding runs on every entry, including restore, because the view instance comes
                // from this activity's template method.
                onboardingView.bind(this, getOnboardingScenarioConfig())
                onboardingIntersReadyJob?.cancel()
                // The view's UI visibility follows each value of combinedIntersOnCompleteFlow.
                onboardingIntersReadyJob = lifecycleScope.launch {
                    onboardingViewModel.combinedIntersOnCompleteFlow.collect { visible ->
                        onboardingView.setUiVisible(visible)
                    }
                }
            } ?: run {
                // For other content types no view takes Back, so Back in onboarding is consumed
                // with no effect.
                activeOnboardingView = null
            }
        // Lets handleStateTransition commit ONBOARDING as the active state.
        return true
    }

    private fun onEnterHome(isRestore: Boolean) {
        // Without a home view type no slot is shown, yet the hooks below still run.
        obtainHomeViewType()?.let { homeViewType ->
            showStateSlot(MainState.HOME, homeViewType)

            // Navigation is bound only when both the host id and the home destination id are
            // supplied.
            if (getNavHostFragmentId() != null && getHomeFragmentId() != null) {
                initNavigation()
            }
        }

        // These hooks run in this order only on a fresh entry: subclass hook, the two CPMBridge
        // actions, then onReadyHome.
        if (!isRestore) {
            onHomeEntered()
            CPMBridge.onHomeEnteredAction?.invoke()
            CPMBridge.onHomeReadyAction?.invoke()
            onReadyHome()
        }
        // Called on restore too; when onReadyHome also calls it, the second launched block finds
        // networkListener already set and registers nothing.
        registerHomeNetworkListener()
    }

    private fun onExitState(state: MainState) {
        when (state) {
            MainState.SPLASH -> onExitSplash()
            MainState.ONBOARDING -> onExitOnboarding()
            MainState.HOME -> onExitHome()
        }
    }

    private fun onExitSplash() {
        UserUsedTimerManager.stopSplash()
        splashProgressJob?.cancel()
        splashProgressJob = null
        // Drops every callback and message still queued on that handler.
        SplashInitProgress.mainHandler.removeCallbacksAndMessages(null)
    }

    private fun onExitOnboarding() {
        UserUsedTimerManager.stopOnboarding()
        onboardingIntersReadyJob?.cancel()
        onboardingIntersReadyJob = null
        // The view is reset and released, so Back stops going to it.
        activeOnboardingView?.reset()
        activeOnboardingView = null
        onboardingViewPagerViewModel.reset()
    }

    /**
     * Nothing to undo; transitionTo never moves away from HOME, the last state.
     */
    private fun onExitHome() = Unit

    // ── Navigation ─────────────────────────────────────────────────────────────

    private fun initNavigation() {
        val hostId = getNavHostFragmentId() ?: return
        getHomeFragmentId() ?: return

        // First attempt; if the host fragment cannot be found yet, pending transactions are
        // flushed when safe and binding is retried.
        if (!initNavigationBindNavController(this, hostId)) {
            if (canPerformFragmentTransition()) {
                val fm = supportFragmentManager

                // Flush pending transactions so the NavHostFragment can be found.
                fm.executePendingTransactions()

                // Still missing after the flush: one more attempt is posted to the home slot's
                // queue, and its result is ignored.
                if (!initNavigationBindNavController(this, hostId)) {
                    // Retry once the home slot has processed its pending work.
                    homeSlot?.post {
                        if (!isFinishing && !isDestroyed) {
                            initNavigationBindNavController(this, hostId)
                        }
                    }
                }
            } else {
                // Not safe yet: defer until the activity is resumed.
                lifecycleScope.launch {
                    withResumed {
                        if (!isFinishing && !isDestroyed) {
                            initNavigationBindNavController(this@CommonMainActivity, hostId)
                        }
                    }
                }
            }
        }
    }

    internal fun initNavigationBindNavController(
        activity: CommonMainActivity,
        hostId: Int
    ): Boolean {
        // true stops callers from retrying on a finishing or destroyed activity.
        if (activity.isDestroyed || activity.isFinishing) return true

        // false means the host is not in the fragment manager yet or is not a NavHostFragment,
        // which prompts the retries in initNavigation.
        val hostFragment = activity.supportFragmentManager.findFragmentById(hostId) ?: return false

        val navHost = hostFragment as? NavHostFragment ?: return false
        val controller = navHost.navController

        // The same controller is already bound: the listener is not added twice and
        // onNavController is not called again.
        if (activity.navController == controller) return true
        activity.navController = controller

        // Monitor the NavController
        controller.removeOnDestinationChangedListener(activity.homeSeenListener)
        controller.addOnDestinationChangedListener(activity.homeSeenListener)

        activity.onNavController(controller)
        return true
    }

    /**
     * Counts arrivals at the home destination; example: starting on home gives 1 when the
     * controller is bound, and returning from another screen gives 2.
     */
    private val homeSeenListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            val homeFragmentId = getHomeFragmentId()
            if (homeFragmentId != null && destination.id == homeFragmentId) {
                commonMainViewModel.setHomeSeenCount(commonMainViewModel.getHomeSeenCount() + 1)
                onHomeSeen(commonMainViewModel.getHomeSeenCount())
            }
        }

    private fun onHomeSeen(count: Int) {
        // One navigation-triggered request per process; the flag set in its callback also stops
        // the focus-triggered request.
        if (MainActivityState.isNotificationPermissionNavigationChecked) return
        PostNotificationPermissionUtils(this).requestIfNeeded(count) { isGranted ->
            MainActivityState.isNotificationPermissionNavigationChecked = true
            notifyCheckComplete(isGranted)
        }
    }

    fun onReadyHome() {
        Log.d(TAG, "onReadyHome", null)
        // isFirstSeenHome is process-wide, so a recreated activity does not log or mark home as
        // seen again.
        if (MainActivityState.isFirstSeenHome) return
        MainActivityState.isFirstSeenHome = true

        FirebaseUtils.logEvent(this, "app_home_screen_seen")

        UserUsedTimerManager.markHomeSeen()

        registerHomeNetworkListener()
    }

    private fun registerHomeNetworkListener() {
        // The app type is read now, before waiting for resume, and passed to the listener.
        val appType = AppTypeManager.getAppType()

        // The listener is registered only once resumed, only if the activity is not finishing,
        // and only if none is registered yet.
        lifecycleScope.launch {
            withResumed {
                // Checked inside the resumed block, so two pending launches register at most one
                // listener.
                if (!isFinishing && !isDestroyed && networkListener == null) {
                    // Connected: ads init through the consent gate; a drop: the no-internet dialog.
                    val listener = HomeNetworkListener(this@CommonMainActivity, appType)
                    networkListener = listener
                    NetworkManager.addListener(listener)
                }
            }
        }
    }

    // ── Content slots ──────────────────────────────────────────────────────────

    /**
     * Ensures the activity-wide shared root exists before state-specific content is attached.
     */
    private fun ensureContentRoot() {
        // The layout is inflated lazily on the first state shown, not in onCreate.
        if (isContentRootInstalled) return

        setContentView(R.layout.activity_common_main)

        splashSlot = findViewById(R.id.common_main_splash_slot)
        onboardingSlot = findViewById(R.id.common_main_onboarding_slot)
        homeSlot = findViewById(R.id.common_main_home_slot)

        isContentRootInstalled = true
    }

    /**
     * Attaches the state's content to its slot (creating it the first time the state is entered)
     * and makes that slot the visible one.
     */
    private fun showStateSlot(state: MainState, viewType: MainActivityViewType) {
        ensureContentRoot()

        val slot = slotForState(state) ?: return
        // Cached content is reused; new content is created, stored and attached by
        // materializeContentView, so the next attach returns early.
        val content = contentViewForState(state) ?: materializeContentView(state, viewType, slot)
        attachContentView(slot, content)

        setActiveSlot(state)
    }

    private fun materializeContentView(
        state: MainState,
        viewType: MainActivityViewType,
        slot: FrameLayout,
    ): View {
        // Returns the stored view without creating a second one.
        contentViewForState(state)?.let { return it }

        val content: View = when (viewType) {
            is MainActivityViewType.View -> viewType.commonView
            is MainActivityViewType.ComposeView -> ComposeView(this).apply {
                // Slots are hidden with GONE, which keeps views attached, so a Compose state keeps
                // its composition until the window detaches it.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent { viewType.content() }
            }
        }
        storeContentView(state, content)
        attachContentView(slot, content)
        return content
    }

    private fun attachContentView(slot: FrameLayout, content: View) {
        // A view has one parent at most, so it is removed from any other parent first; adding it
        // to its own slot twice is skipped.
        if (content.parent === slot) return
        (content.parent as? ViewGroup)?.removeView(content)
        slot.addView(content, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    private fun setActiveSlot(state: MainState) {
        // Owners change before visibility and the reapply, so only the newly active view styles
        // the bars.
        updateSystemBarApplyOwners(state)

        splashSlot?.visibility = if (state == MainState.SPLASH) View.VISIBLE else View.GONE
        onboardingSlot?.visibility = if (state == MainState.ONBOARDING) View.VISIBLE else View.GONE
        homeSlot?.visibility = if (state == MainState.HOME) View.VISIBLE else View.GONE

        reapplyActiveStateSystemUi(state)
    }

    private fun slotForState(state: MainState): FrameLayout? = when (state) {
        MainState.SPLASH -> splashSlot
        MainState.ONBOARDING -> onboardingSlot
        MainState.HOME -> homeSlot
    }

    private fun contentViewForState(state: MainState): View? {
        return when (state) {
            MainState.SPLASH -> splashContentView
            MainState.ONBOARDING -> onboardingContentView
            MainState.HOME -> homeContentView
        }
    }

    private fun storeContentView(state: MainState, view: View) {
        when (state) {
            MainState.SPLASH -> splashContentView = view
            MainState.ONBOARDING -> onboardingContentView = view
            MainState.HOME -> homeContentView = view
        }
    }

    /**
     * Allows only the active state content view to apply its status/navigation bar style.
     */
    private fun updateSystemBarApplyOwners(activeState: MainState) {
        // Every view is turned off first and the active one turned back on; Compose content is not
        // a CommonView and is never an owner.
        listOfNotNull(splashContentView, onboardingContentView, homeContentView)
            .forEach { (it as? CommonView<*>)?.systemBarApplyEnabled = false }

        (contentViewForState(activeState) as? CommonView<*>)?.systemBarApplyEnabled = true
    }

    /**
     * Reapplies the active state view's system bar appearance immediately, once more after the
     * current frame, and again once the activity is resumed.
     */
    private fun reapplyActiveStateSystemUi(state: MainState) {
        // Compose content returns here, so neither its bar appearance nor the splash and
        // onboarding hide step below is reapplied.
        val activeView = contentViewForState(state) as? CommonView<*> ?: return

        fun reapplyNow() {
            reapplyActiveStateSystemUiApplyNow(this, activeView, state)
        }

        // Applied at once, after the current frame, and again after resume, each time through the
        // finishing check.
        reapplyNow()
        window.decorView.post(::reapplyNow)
        lifecycleScope.launch {
            withResumed {
                window.decorView.post(::reapplyNow)
            }
        }
    }

    internal fun reapplyActiveStateSystemUiApplyNow(
        activity: CommonMainActivity,
        activeView: CommonView<*>,
        state: MainState
    ) {
        // Posted calls can run after the activity starts finishing, so they stop here.
        if (activity.isFinishing || activity.isDestroyed) return

        CommonLayoutManager.forActivity(activity).applyWindowFlags()

        activeView.reapplySystemBarAppearance()
        CommonLayoutManager.forActivity(activity).layout?.refreshInsets()

        // Splash and onboarding hide both bars with light icons.
        if (state == MainState.SPLASH || state == MainState.ONBOARDING) {
            // Applied after the view's own appearance, so for splash and onboarding the
            // activity-level hide with light icons comes last.
            applyActivityBarAppearances(activity, ScreenType.HIDE, IconType.LIGHT, ScreenType.HIDE, IconType.LIGHT)
        }
    }

    // ── Ads init ───────────────────────────────────────────────────────────────

    private fun initAdsOnce() {
        if (didInitAds || isInitAdsInProgress) return
        // didInitAds is set before the call, so a re-entrant call also returns; ads init runs once
        // per activity instance.
        isInitAdsInProgress = true
        didInitAds = true

        getInitManager().initAds(this)

        isInitAdsInProgress = false
    }

    internal fun initAdsWithConsentGate(appType: AppType) {
        // No init without a connection; the network listener calls this again when connectivity
        // changes.
        if (didInitAds) return
        if (!NetworkManager.isConnected) return

        when {
            // Ads with no consent step start immediately.
            appType is AppType.Ads && appType.consentType == ConsentType.NONE -> {
                initAdsOnce()
            }

            // Ads with the Home consent type start only after the consent form calls back.
            appType is AppType.Ads && appType.consentType == ConsentType.HOME -> {
                val startInit = { initAdsOnce() }

                ConsentUtils.showConsentForm(1) {
                    startInit()
                }
            }

            else -> {
                // Other cases show the consent form first only if the no-internet dialog was shown
                // earlier in this instance.
                if (didShowNoInternetDialog) {
                    val startInit = { initAdsOnce() }
                    ConsentUtils.showConsentForm(1) {
                        startInit()
                    }
                } else {
                    initAdsOnce()
                }
            }
        }
    }

    /**
     * Throws ClassCastException if the application class is not a CommonApplication.
     */
    fun getInitManager(): ApplicationInitManager = (application as CommonApplication).initManager

    internal fun startOnboardingAds() {
        val appType = AppTypeManager.getAppType()
        val intersRunner = getInitManager().loadIntersRunner(this)

        // An interstitial loads only if a runner exists, the app type is not NoAds and there is no
        // subscription; otherwise loading is reported done at once.
        if (intersRunner != null && appType !is AppType.NoAds && !SubscriptionUtils.isSubscribed()) {
            val onIntersLoaded: () -> Unit = {
                lifecycleScope.launch {
                    // Reports onboarding ads ready once the load callback fires.
                    onboardingViewModel.adLoadingState.emit(true)
                }
            }

            // The runner is kept on the view model before loading so later showIntersThen calls
            // can use it.
            onboardingViewModel.intersRunner = intersRunner
            intersRunner.runIntersEvent(
                IntersEvent.Load(
                    "onboarding_ad_loaded",
                    "onboarding_ad_error",
                    "onboarding_ad_displayed",
                    "onboarding_ad_dismissed",
                    "timeout_onboarding",
                ),
            ) { onIntersLoaded() }
        } else {
            // No interstitial is run: report onboarding ads as ready right away.
            lifecycleScope.launch {
                onboardingViewModel.adLoadingState.emit(true)
            }
        }
    }

    // ── View types ─────────────────────────────────────────────────────────────

    private fun obtainHomeViewType(): MainActivityViewType? {
        if (cachedHomeViewType == null) cachedHomeViewType = getHomeView()
        return cachedHomeViewType
    }

    private fun obtainOnboardingViewType(): MainActivityViewType? {
        if (cachedOnboardingViewType == null) cachedOnboardingViewType = getOnboardingView()
        return cachedOnboardingViewType
    }

    private fun obtainSplashViewType(): MainActivityViewType? {
        if (cachedSplashViewType == null) cachedSplashViewType = getSplashView()
        return cachedSplashViewType
    }

    private fun doIfNotificationIntent() {
        if (intent.getBooleanExtra("notification_clicked", false)) {
            // From API 33 the type-safe getSerializableExtra is used; older versions cast the
            // result.
            val notificationType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("notification_type", String::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("notification_type") as? String
            }
            if (!notificationType.isNullOrEmpty()) {
                Log.d(TAG, "Notification clicked with type: $notificationType", null)
                // Example: a type of daily logs the event daily_notification_clicked.
                FirebaseUtils.logEvent(this, "${notificationType}_notification_clicked")
            }
        }
    }

    internal fun doOnboardingScenario(scenario: AfterOnboardingScenario) {
        // Each scenario runs its steps in the order its name gives and always ends by requesting
        // HOME.
        when (scenario) {
            AfterOnboardingScenario.INTERS_PAYWALL_MAIN -> {
                onboardingViewModel.showIntersThen {
                    OnboardingBridgePaywall.showPaywall(this) {
                        commonMainViewModel.transitionTo(MainState.HOME)
                    }
                }
            }

            AfterOnboardingScenario.PAYWALL_INTERS_MAIN -> {
                OnboardingBridgePaywall.showPaywall(this) {
                    onboardingViewModel.showIntersThen {
                        commonMainViewModel.transitionTo(MainState.HOME)
                    }
                }
            }

            AfterOnboardingScenario.PAYWALL_MAIN -> {
                OnboardingBridgePaywall.showPaywall(this) {
                    commonMainViewModel.transitionTo(MainState.HOME)
                }
            }

            AfterOnboardingScenario.INTERS_MAIN -> {
                onboardingViewModel.showIntersThen {
                    commonMainViewModel.transitionTo(MainState.HOME)
                }
            }

            AfterOnboardingScenario.MAIN -> {
                commonMainViewModel.transitionTo(MainState.HOME)
            }
        }
    }

    /**
     * Static entry points that run the same steps as doOnboardingScenario, for callers holding
     * only the activity.
     */
    companion object {
        private const val TAG = "ADH_CommonMainActivity"

        // The onboarding-scenario steps under the names the merged MainActivityInvoker calls.
        @JvmStatic fun showOnboardingPaywall(a: CommonMainActivity): Any = OnboardingBridgePaywall.showPaywall(a) { transitionToHomeAfterPaywall(a) }
        /**
         * Shows the interstitial through the view model, then requests HOME.
         */
        @JvmStatic fun showOnboardingInters(a: CommonMainActivity): Any = a.onboardingViewModel.showIntersThen { transitionToHomeAfterInters(a) }
        /**
         * The four transitionToHome functions all make the same forward-only request for HOME.
         */
        @JvmStatic fun transitionToHomeAfterScenarioAds(a: CommonMainActivity) = a.commonMainViewModel.transitionTo(MainState.HOME)
        @JvmStatic fun transitionToHomeAfterScenario(a: CommonMainActivity) = a.commonMainViewModel.transitionTo(MainState.HOME)
        @JvmStatic fun transitionToHomeAfterPaywall(a: CommonMainActivity) = a.commonMainViewModel.transitionTo(MainState.HOME)
        @JvmStatic fun transitionToHomeAfterInters(a: CommonMainActivity) = a.commonMainViewModel.transitionTo(MainState.HOME)
        /**
         * startOnboardingAds returns Unit, which is returned as Any.
         */
        @JvmStatic fun launchOnboardingAds(a: CommonMainActivity): Any = a.startOnboardingAds()
    }
}
