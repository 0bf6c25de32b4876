/*
 * Runs a full-screen onboarding pager and decides when a tap, button, back press or timer may move
 * it on or finish it. `bind` sets up everything in order: lifecycle observers, the timer callback,
 * the bottom layout, listeners, inset margins, the adapter and the page callback. Every forward
 * move goes through `goToNextPage`. On the last page it finishes onboarding only for a button or
 * overlay click, and only when `canShowInters()` is true. Each page selection goes through
 * `handlePageSelected`, which logs once, checks the notification permission, calls `onPageChanged`
 * and restarts the timer. State is shared through two activity-scoped view models, and
 * `viewMargins` is kept above the bottom view on every layout.
 */
package com.github.cyvirel.base.onboarding

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.annotation.Px
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.github.cyvirel.base.adapter.CommonOnboardingAdapter
import com.github.cyvirel.base.databinding.CommonOnboardingBinding
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.main.CommonMainActivity
import com.github.cyvirel.base.utils.PostNotificationPermissionUtils
import com.github.cyvirel.base.view.CommonView
import com.github.cyvirel.utils.analytics.SessionAnalyticsManager
import com.github.cyvirel.utils.analytics.SessionType
import com.github.cyvirel.utils.event.FirebaseUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Base onboarding view with built-in lifecycle, ViewPager2 wiring, overlay management,
 * and bottom-layout rendering.
 *
 * Subclasses must:
 *  - implement [bottomLayoutResId] — the layout inflated into the bottom container
 *  - implement [createFragments] — the list of onboarding [Fragment]s
 *
 * Optionally override:
 *  - [onPageChanged] — react to page transitions (e.g. toggle an arrow icon)
 *  - [onReset] — release additional resources on teardown
 */
@SuppressLint("ViewConstructor")
abstract class CommonOnboardingView(
    activity: CommonMainActivity
) : CommonView<CommonOnboardingBinding>(activity, CommonOnboardingBinding::inflate) {

    // ── Abstract contract ───────────────────────────────────────────────────

    /** Create the onboarding fragments. Called once during [bind]. */
    abstract fun onboardingFragments(): List<Fragment>

    /** Layout resource id inflated into [binding.bottomLayoutContainer]. */
    abstract val bottomLayoutResId: Int

    // ── Optional overrides ──────────────────────────────────────────────────

    override fun contentNavigationBarMarginEnabled(): Boolean = false
    /**
     * The system bars are hidden and content margins are off, so top and bottom spacing comes only
     * from the inset callback installed in `setupAdjustLayouts`.
     */
    override fun contentStatusBarMarginEnabled(): Boolean = false
    override fun navigationBarType(): ScreenType = ScreenType.HIDE
    override fun statusBarType(): ScreenType = ScreenType.HIDE

    /**
     * While true, page moves use the companion's fake-drag animator. Assigning `transformSmooth`
     * sets this to false for the rest of this instance's life.
     */
    private var smoothScrollEnabled = true
    /**
     * Holds whatever `setupBottomLayoutContainer` got back from `inflate`. Its height feeds every
     * overlay margin, and `reset` detaches the layout listener from it.
     */
    var bottomView: View? = null
        private set
    /**
     * An explicit height set through `bottomViewHeight`. It wins over the measured height; null
     * means measure the view. `reset` clears it.
     */
    private var bottomViewHeightPx: Int? = null
    /**
     * Zero means there is no back button. Both `setupListeners` and `handlePageSelected` hide the
     * button in that case.
     */
    private var defaultBackButtonResourceId: Int = 0
    /**
     * Copied from the config in `bind`. When false, the click overlay stays hidden on every page.
     */
    private var clickOverlayVisible: Boolean = true

    private val pageAnimationDuration = 250L
    /**
     * These three are only assigned in `bind`. The navigation methods return early while the pager
     * has no adapter, so they never reach these before `bind` sets them.
     */
    private lateinit var fragmentList: List<Fragment>
    private lateinit var lifecycleOwner: CommonMainActivity
    private lateinit var scenarioConfig: OnboardingScenarioConfig

    /**
     * Any assignment, even `false`, turns off the animator path. After that, moves call
     * `setCurrentItem` with this value as its smooth flag.
     */
    var transformSmooth: Boolean = false
        set(smoothPageTransform) {
            field = smoothPageTransform
            smoothScrollEnabled = false
        }

    /**
     * Scoped to the activity, so this state, including `shownPageEvents`, is shared with anything
     * else that gets the same view model from that activity.
     */
    private val onboardingViewModel by lazy {
        ViewModelProvider(activity)[CommonOnboardingViewModel::class.java]
    }

    private val viewPagerViewModel by lazy {
        ViewModelProvider(activity)[CommonOnboardingViewPagerViewModel::class.java]
    }

    val autoNavigationTimerSeconds: Int
        get() = viewPagerViewModel.remainingSeconds

    /**
     * `defaultBottomMargin` is captured from the bottom container in `setupAdjustLayouts`.
     * `bottomMarginOffset` is added on top of it. Both reset to 0 in `reset`.
     */
    internal var defaultBottomMargin: Int = 0
    internal var bottomMarginOffset: Int = 0
    /**
     * Maps each registered view to its own base margin. `applyOverlayMargins` pushes every entry
     * above the bottom view.
     */
    internal val viewMargins = mutableMapOf<View, Int>()

    /**
     * Runs again on every layout pass of the bottom view, so registered views follow its height as
     * it changes.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> applyOverlayMargins() }

    private val simpleOnGestureListener =
        object : GestureDetector.SimpleOnGestureListener() {
            // Returning false leaves the tap unconsumed on a last page whose interstitial can't be
            // shown. `goToNextPage` would return early there anyway.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Swallow the tap when on the last page with inters unavailable.
                if (isLastPage() && !onboardingViewModel.canShowInters()) {
                    return false
                }

                goToNextPage(ClickType.OVERLAY)

                return true
            }
        }

    internal fun applyOverlayMargins() {
        val containerHeight = bottomViewHeight

        // Zero means the bottom view is not laid out yet and has no explicit height. Margins would
        // be wrong, so nothing is written until a later layout call.
        if (containerHeight <= 0) return

        viewMargins.forEach { (view, baseMargin) ->
            applyBottomMargin(view, containerHeight, baseMargin)
        }
    }

    fun applyBottomMargin(view: View, containerHeight: Int, baseMargin: Int) {
        // For example, defaultBottomMargin 24, offset 0, container 200 and base 16 give 240.
        val target = defaultBottomMargin + bottomMarginOffset + containerHeight + baseMargin
        // Views without margin params get the same total as bottom padding instead. Either value
        // is written only when it differs, which avoids a needless `requestLayout` from
        // reassigning params.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            if (params.bottomMargin != target) {
                params.bottomMargin = target
                view.layoutParams = params
            }
        } else {
            if (view.paddingBottom != target) {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, target)
            }
        }
    }

    fun computeBottomViewHeight(): Int {
        // Order of precedence: the explicit height, then the laid-out height, then the measured
        // height, else 0. A null `bottomView` also gives 0.
        bottomViewHeightPx?.let { return it }

        val child = bottomView ?: return 0

        return when {
            child.height > 0 -> child.height
            child.measuredHeight > 0 -> child.measuredHeight
            else -> 0
        }
    }

    var bottomViewHeight: Int
        get() = computeBottomViewHeight()
        set(@Px heightPx) {
            // Stores the height so `setupBottomLayoutContainer` can apply it if called before
            // `bind`, resizes the current view, then re-lays out all registered margins.
            bottomViewHeightPx = heightPx
            bottomView?.let { child ->
                child.layoutParams = child.layoutParams.apply {
                    height = heightPx
                }
            }
            applyOverlayMargins()
        }

    /**
     * Bind the view to an activity and scenario configuration, and set up all listeners,
     * lifecycle observers, insets adjustments, and create the pager fragments.
     */
    fun bind(activity: CommonMainActivity, config: OnboardingScenarioConfig) {
        lifecycleOwner = activity
        scenarioConfig = config

        // The observer is added before the adapter exists. If the activity is already resumed,
        // `onResume` is delivered at once, and `restartAutoNavigation` returns because the adapter
        // is still null.
        bindLifecycle(lifecycleOwner)

        // Sets the timeout callback before anything can start the timer.
        bindViewPagerViewModel()

        setupBottomLayoutContainer()

        clickOverlayVisible = config.isClickOverlayVisible

        onboardingViewModel.isOnboardingShown = config.isMultipleOnboardingEnabled

        // Must be set before `setupListeners`, which reads it to show or hide the back button.
        defaultBackButtonResourceId = config.defaultBackButtonResourceId ?: 0

        viewPagerViewModel.navigationTimer = config.autoNavigationTimerType

        // Sets the first countdown: Off gives 0, Single gives its duration, Multi gives its first
        // entry, or 0 when the list is empty.
        viewPagerViewModel.remainingSeconds = when (val navigationTimer = config.autoNavigationTimerType) {
            is AutoNavigationTimerType.Off -> 0
            is AutoNavigationTimerType.Single -> navigationTimer.durationSeconds
            is AutoNavigationTimerType.Multi -> navigationTimer.durationsSeconds.firstOrNull() ?: 0
        }

        setupListeners()

        setupAdjustLayouts()

        fragmentList = onboardingFragments()
        // The context must be an `AppCompatActivity`; the cast throws otherwise.
        // `onboardingFragments()` is called again on each `bind`.
        val adapter = CommonOnboardingAdapter(
            fragmentManager = (context as AppCompatActivity).supportFragmentManager,
            lifecycle = (context as AppCompatActivity).lifecycle,
            fragments = fragmentList
        )

        binding.pager.adapter = adapter

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                handlePageSelected(position)
            }
        })

        // Runs page-0 handling after the current message, in case the callback does not fire for
        // the initial page. `shownPageEvents` keeps a second run from logging the page event
        // twice.
        binding.pager.post {
            handlePageSelected(0)
        }

        setupTouchListeners()
    }

    private fun bindViewPagerViewModel() {
        // Uses AUTO, so a timeout on the last page never finishes onboarding.
        viewPagerViewModel.onTimeout = {
            goToNextPage(ClickType.AUTO)
        }
    }

    private fun setupListeners() {
        if (defaultBackButtonResourceId != 0) {
            binding.defaultBackButton.isVisible = true
            binding.defaultBackButton.setImageResource(defaultBackButtonResourceId)
        } else {
            binding.defaultBackButton.isVisible = false
        }

        // Listeners are set even when the button is hidden; `handlePageSelected` controls its
        // visibility per page.
        binding.defaultBackButton.setOnClickListener { goToPreviousPage() }
        binding.clickOverlay.setOnClickListener { goToNextPage(ClickType.OVERLAY) }
    }

    /**
     * Set up touch listeners for tap-to-navigate functionality
     */
    private fun setupTouchListeners() {
        val gestureDetector = GestureDetector(context, simpleOnGestureListener)

        // Route pager touches through the gesture detector
        binding.pager.setOnTouchListener(OnboardingTouchListener(gestureDetector, 0))
    }

    private fun setupBottomLayoutContainer() {
        // `inflate` with a non-null parent attaches the layout to that parent and returns the
        // parent. So `bottomView` refers to `bottomLayoutContainer` itself.
        bottomView = LayoutInflater.from(context)
            .inflate(bottomLayoutResId, binding.bottomLayoutContainer)

        // Applies a height that was set through `bottomViewHeight` before the view existed.
        bottomViewHeightPx?.let { heightPx ->
            bottomView?.let { child ->
                child.layoutParams = child.layoutParams.apply {
                    height = heightPx
                }
            }
        }

        bottomView?.addOnLayoutChangeListener(layoutChangeListener)
    }

    private fun bindLifecycle(activity: CommonMainActivity) {
        // The timer runs only while the activity is resumed: it restarts on resume and is
        // cancelled on pause and destroy.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                restartAutoNavigation()
            }

            override fun onPause(owner: LifecycleOwner) {
                viewPagerViewModel.cancelAutoNavigation()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewPagerViewModel.cancelAutoNavigation()
            }
        })
    }

    // Change margins when insets change
    private fun setupAdjustLayouts() {
        val root = binding.root ?: return

        val topView = binding.topOnboardingContainer.root
        val bottomView = binding.bottomLayoutContainer
        // These initial margins are read once, before any inset callback runs, and passed to
        // `MarginAdjuster` as base values. The bottom one also becomes `defaultBottomMargin` for
        // `applyBottomMargin`.
        val initialTopMargin = ((topView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin) ?: 0
        val initialBottomMargin = ((bottomView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin) ?: 0
        defaultBottomMargin = initialBottomMargin
        val initialButtonTopMargin =
            (binding.defaultBackButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

        root.onSystemBarsInsetsChanged = MarginAdjuster(
            topView,
            binding.defaultBackButton,
            this@CommonOnboardingView,
            bottomView,
            initialTopMargin,
            initialButtonTopMargin
        )

        // Called after the callback is installed, so the refresh reaches the new adjuster.
        root.refreshInsets()
    }

    /**
     * Clean up all resources. Call when removing this view from the window.
     */
    fun reset() {
        viewPagerViewModel.cancelAutoNavigation()
        bottomView?.removeOnLayoutChangeListener(layoutChangeListener)
        // With no adapter, `goToNextPage`, `goToPreviousPage` and `restartAutoNavigation` all
        // return immediately from here on.
        binding.pager.adapter = null
        viewMargins.clear()
        bottomViewHeightPx = null
        defaultBottomMargin = 0
        bottomMarginOffset = 0

        // Detaches the inset adjuster so it no longer runs against this view.
        binding.root?.onSystemBarsInsetsChanged = null

        onReset()
    }

    /**
     * Handle any navigation action (swipe, tap, button click, or auto-navigation)
     */
    fun goToNextPage(clickType: ClickType = ClickType.BUTTON) {
        if (binding.pager.adapter == null) return

        // Ends any fake drag still running, for example from an interrupted smooth scroll, before
        // the pager is moved again.
        if (binding.pager.isFakeDragging) {
            binding.pager.endFakeDrag()
        }

        // Stops the countdown. It restarts only when `handlePageSelected` runs for a non-last
        // page.
        viewPagerViewModel.cancelAutoNavigation()

        if (clickType == ClickType.BUTTON) {
            onboardingViewModel.isOnboardingFinished = false
        }

        val message = "Going to next page with click type: $clickType"
        Log.d("ADH_OnboardingView", message, null)

        // With 3 pages on index 2, nextPageIndex is 3, which is at least 3, so this is the last
        // page.
        val nextPageIndex = binding.pager.currentItem + 1
        val pagesCount = binding.pager.adapter?.itemCount ?: 0

        val isLastPage = nextPageIndex >= pagesCount
        // AUTO, or any type other than BUTTON or OVERLAY, returns here without logging an event.
        // The same happens when the interstitial can't be shown.
        if (isLastPage) {
            // On the last page only a button or overlay click may finish, and only when inters can be shown
            if (clickType == ClickType.BUTTON || clickType == ClickType.OVERLAY) {
                if (onboardingViewModel.canShowInters()) {
                    onboardingViewModel.onFinishOnboarding(scenarioConfig.afterOnboardingScenario)
                } else {
                    return
                }
            } else {
                return
            }
        } else {
            if (smoothScrollEnabled) {
                smoothScrollToPage(binding.pager, nextPageIndex, pageAnimationDuration)
            } else {
                binding.pager.setCurrentItem(nextPageIndex, transformSmooth)
            }
        }

        // Uses `currentItem` after the move. Finishing from index 2 logs "onboarding_3_…", built
        // from the click type's string form.
        val clickedEventName = "onboarding_${binding.pager.currentItem + 1}_${clickType}_clicked"
        Log.d("ADH_OnboardingViewModel", clickedEventName, null)
        FirebaseUtils.logEvent(context, clickedEventName)
    }

    /**
     * Go back to the previous page
     */
    fun goToPreviousPage() {
        if (binding.pager.adapter == null) return

        if (binding.pager.isFakeDragging) {
            binding.pager.endFakeDrag()
        }

        viewPagerViewModel.cancelAutoNavigation()

        // On page 0 this is -1, so nothing moves, and the timer stays cancelled because no page
        // change follows.
        val previousPageIndex = binding.pager.currentItem - 1

        if (previousPageIndex >= 0) {
            if (smoothScrollEnabled) {
                smoothScrollToPage(binding.pager, previousPageIndex, pageAnimationDuration)
            } else {
                binding.pager.setCurrentItem(previousPageIndex, transformSmooth)
            }
        }
    }

    /**
     * Update navigation buttons visibility
     */
    fun updateNavigationButtons(nextButton: View?, doneButton: View?) {
        val lastPage = isLastPage()
        val canShowInters = onboardingViewModel.canShowInters()
        // On a last page whose interstitial can't be shown, the next button is hidden and
        // unclickable and the done button is shown. In every other case the done button is hidden.
        val shouldHideButtonsOnLastPage = lastPage && !canShowInters

        nextButton?.apply {
            isGone = shouldHideButtonsOnLastPage
            isClickable = !shouldHideButtonsOnLastPage
        }
        doneButton?.apply { isGone = !shouldHideButtonsOnLastPage }
    }

    /**
     * Called when a page in the ViewPager2 changes. Override to add custom logic
     * (e.g. changing button icons or labels on first/last page).
     */
    protected open fun onPageChanged(position: Int, canShowInters: Boolean, isLastPage: Boolean) {}

    private fun handlePageSelected(position: Int) {
        val pageCount = binding.pager.adapter?.itemCount ?: 0
        // With 0 pages this compares against -1, so it is false for every real position.
        val currentIsLastPage: Boolean = position == pageCount - 1
        val canShowInters = onboardingViewModel.canShowInters()

        // Log each page-shown event only once.
        val pageNumber = position + 1
        // Picks the event name. If the multiple-onboarding flag is set, a first splash session on
        // page 2 gives "onboarding_first_session_page_2_showed"; any later session gives the
        // next_session form.
        val eventName = if (onboardingViewModel.isOnboardingShown) {
            if (SessionAnalyticsManager.getSession(SessionType.SPLASH).sessionCount == 1) {
                "onboarding_first_session_page_${pageNumber}_showed"
            } else {
                "onboarding_next_session_page_${pageNumber}_showed"
            }
        } else {
            "onboarding_page_${pageNumber}_showed"
        }
        // This set lives in the activity-scoped view model, so revisiting a page or rebinding does
        // not log that name again.
        val shownPageEvents = onboardingViewModel.shownPageEvents
        if (!shownPageEvents.contains(eventName)) {
            Log.d("ADH_OnboardingViewModel", eventName, null)
            FirebaseUtils.logEvent(context, eventName)
            shownPageEvents.add(eventName)
        }

        // Launches a new coroutine on each selection, so a slow collector does not block page
        // handling.
        lifecycleOwner.lifecycleScope.launch {
            onboardingViewModel.adShownState.emit(true)
        }

        // `onPageChanged` and the timer start are deferred until the permission check calls back.
        // The last page never starts the timer.
        PostNotificationPermissionUtils(context).checkOnboardingPermission(position) { _ ->
            onPageChanged(position, canShowInters, currentIsLastPage)

            if (!currentIsLastPage) {
                viewPagerViewModel.startAutoNavigation()
            }
        }

        // The overlay is shown only when the config allows it and the page is not last or can show
        // the interstitial.
        setOverlayVisibility(clickOverlayVisible && (!currentIsLastPage || canShowInters))

        val currentItem = binding.pager.currentItem

        // Hidden on the first page; shown on every other page when a resource is configured.
        if (defaultBackButtonResourceId != 0) {
            binding.defaultBackButton.isVisible = true
            binding.defaultBackButton.isGone = currentItem == 0
        } else {
            binding.defaultBackButton.isVisible = false
        }
    }

    /** False only while button waiting is on and the last page cannot show its interstitial yet. */
    val canGoNext: Boolean
        get() = !onboardingViewModel.buttonWaitingFlow.value || !isLastPage() || onboardingViewModel.canShowInters()

    /** Shows or hides the onboarding controls while the onboarding interstitial is not ready. */
    fun setUiVisible(visible: Boolean) {
        binding.bottomLayoutContainer.isVisible = visible
        if (visible) refreshOnboardingState()
    }

    /**
     * False while no adapter is set or the pager is empty.
     */
    private fun isLastPage(): Boolean {
        val pageCount = binding.pager.adapter?.itemCount ?: return false
        return pageCount != 0 && binding.pager.currentItem == pageCount - 1
    }

    /**
     * Re-evaluates the current page state and updates overlays/navigation without logging analytics.
     */
    fun refreshOnboardingState() {
        val currentItem = binding.pager.currentItem
        val isLastPage = isLastPage()

        if (isLastPage) {
            viewPagerViewModel.cancelAutoNavigation()
        }

        // Always passes true as `canShowInters`, unlike `handlePageSelected`, and logs no
        // analytics.
        onPageChanged(currentItem, true, isLastPage)
        setOverlayVisibility(clickOverlayVisible && (!isLastPage || onboardingViewModel.canShowInters()))
    }

    /**
     * Restart auto-navigation timer if not on last page.
     * Called when the activity resumes.
     */
    private fun restartAutoNavigation() {
        if (binding.pager.adapter != null) {
            val pageCount = binding.pager.adapter?.itemCount ?: return

            // Starts the timer only before the last page, matching what `handlePageSelected` does.
            if (pageCount != 0 && binding.pager.currentItem < pageCount - 1) {
                viewPagerViewModel.startAutoNavigation()
            }
        }
    }

    /**
     * Set overlay visibility
     */
    private fun setOverlayVisibility(show: Boolean) {
        if (show) {
            binding.clickOverlay.isVisible = true
            binding.clickOverlay.isClickable = true
        } else {
            binding.clickOverlay.isGone = true
            binding.clickOverlay.isClickable = false
        }
    }

    /**
     * Called during [reset]. Override to release additional view resources
     * (e.g. detach listeners from replaced child elements).
     */
    protected open fun onReset() {}

    companion object {
        const val INITIAL_PAGE_INDEX = 0

        /**
         * Held in the companion, so one animator is shared by all instances. A new scroll on any
         * pager cancels the one in progress.
         */
        private var pageScrollAnimator: ValueAnimator? = null

        private fun smoothScrollToPage(
            viewPager: ViewPager2,
            targetPage: Int,
            duration: Long
        ) {
            // With no width yet or no adapter, a drag distance can't be computed, so the pager
            // jumps instantly.
            if (viewPager.width == 0 || viewPager.adapter == null) {
                viewPager.setCurrentItem(targetPage, false)
                return
            }

            val isRtl = viewPager.layoutDirection == View.LAYOUT_DIRECTION_RTL
            // For example, moving from page 0 to 1 at a width of 1080 gives 1080, or -1080 in RTL.
            val pageOffset = (targetPage - viewPager.currentItem) *
                    viewPager.width *
                    if (isRtl) -1 else 1

            pageScrollAnimator?.cancel()

            ValueAnimator.ofInt(0, pageOffset).apply {
                pageScrollAnimator = this
                // Stores the last animated value, so each update drags only by the change since
                // the previous frame.
                val previousValue = Ref.IntRef()

                addUpdateListener { animator ->
                    val currentValue = animator.animatedValue as Int
                    // Dragging by previous minus current, for example 0 minus 300, gives -300 and
                    // moves content toward the next page. The steps add up to the negative of
                    // pageOffset.
                    viewPager.fakeDragBy((previousValue.element - currentValue).toFloat())
                    previousValue.element = currentValue
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        viewPager.beginFakeDrag()
                    }
                    override fun onAnimationEnd(animation: Animator) {
                        // The identity check keeps a newer animator's reference from being cleared
                        // when an older one ends.
                        if (pageScrollAnimator === animation) pageScrollAnimator = null
                        viewPager.endFakeDrag()
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                // Starts slowly and speeds up toward the target page over the given duration.
                interpolator = AccelerateInterpolator()
                this.duration = duration
                start()
            }
        }
    }
}
