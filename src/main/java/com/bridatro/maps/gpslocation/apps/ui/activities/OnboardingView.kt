/*
 * Shows a three-page onboarding whose page set and status bar backgrounds depend on whether the
 * splash session count is exactly 1. The base class drives paging and calls onPageChanged on each
 * change. The first call inflates the dot indicator into the top container, looks up the continue
 * button views in the bottom layout and wires them so that they advance only when canGoNext
 * allows. Every call then updates the dots, the button label, its visibility and clickability, and
 * the status bar drawable, while onReset hides the pager and controls behind the loading view.
 */
package com.bridatro.maps.gpslocation.apps.ui.activities

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.github.cyvirel.base.layout.CommonLayoutManager
import com.github.cyvirel.base.onboarding.CommonOnboardingView
import com.github.cyvirel.utils.analytics.SessionAnalyticsManager
import com.github.cyvirel.utils.analytics.SessionType
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.ui.fragments.onboarding.first.OnboardingFirst1Fragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.onboarding.first.OnboardingFirst2Fragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.onboarding.first.OnboardingFirst3Fragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.onboarding.next.OnboardingNext1Fragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.onboarding.next.OnboardingNext2Fragment

@SuppressLint("ViewConstructor")
class OnboardingView(
    activity: MainActivity
) : CommonOnboardingView(activity) {

    companion object {
        private const val NO_VALUE = 0
    }

    /**
     * Evaluated once at construction; true only when the splash session count equals exactly 1.
     */
    private val newOnboarding: Boolean = SessionAnalyticsManager
        .getSessionCount(SessionType.SPLASH) == 1
    private val pageCount: Int = 3

    private lateinit var button: View
    private lateinit var buttonText: TextView
    private lateinit var buttonAnim: LottieAnimationView
    private lateinit var loading: View
    private var dotsIndicator: ImageView? = null

    override val bottomLayoutResId: Int
        get() = R.layout.onboarding_bottom

    init {
        ContextShare.runWithActivity { context ->
            CommonLayoutManager.showStatusBarBackground(
                context,
                if (newOnboarding) R.drawable.new_first_onb_1 else R.drawable.first_onb_2
            )
        }
    }

    /**
     * Both lists have three entries, matching pageCount, and both end with
     * OnboardingFirst3Fragment.
     */
    override fun onboardingFragments(): List<Fragment> = if (newOnboarding) listOf(
        OnboardingFirst1Fragment(),
        OnboardingFirst2Fragment(),
        OnboardingFirst3Fragment()
    ) else listOf(
        OnboardingNext1Fragment(),
        OnboardingNext2Fragment(),
        OnboardingFirst3Fragment()
    )

    /**
     * button and loading are lateinit and assigned in onPageChanged, so this relies on at least
     * one page change having happened first.
     */
    override fun onReset() {
        binding.pager.visibility = GONE
        binding.clickOverlay.visibility = GONE
        binding.topOnboardingContainer.root.visibility = GONE
        bottomView?.visibility = GONE
        button.visibility = GONE
        loading.visibility = VISIBLE
    }

    override fun onPageChanged(position: Int, isInteractive: Boolean, isLastPage: Boolean) {
        // Views of the bottom layout are looked up once, on the first page change
        if (!::button.isInitialized) {
            val topOnboardingRoot = binding.topOnboardingContainer.root
            val indicatorView = LayoutInflater.from(context)
                .inflate(R.layout.onboarding_dots_indicator, topOnboardingRoot, false)
            dotsIndicator = indicatorView.findViewById(R.id.onboarding_dots_indicator)
            topOnboardingRoot.addView(indicatorView)
            setDotIndicator(0)

            button = binding.bottomLayoutContainer.findViewById(R.id.button_continue)
            buttonText = binding.bottomLayoutContainer.findViewById(R.id.button_continue_text)
            buttonAnim = binding.bottomLayoutContainer.findViewById(R.id.button_continue_anim)
            loading = binding.bottomLayoutContainer.findViewById(R.id.loading)
            // One listener is shared by the container, its text and its animation, so a tap on any
            // of them advances only when canGoNext is true.
            val onClickListener = OnClickListener {
                if (canGoNext) goToNextPage()
            }
            button.setOnClickListener(onClickListener)
            buttonText.setOnClickListener(onClickListener)
            buttonAnim.setOnClickListener(onClickListener)
        }

        setDotIndicator(position)
        updateNavigationButtons(buttonAnim, loading)
        // Last page and not interactive: text hidden. Otherwise visible, but clickable only when
        // neither last nor interactive; this runs after setOnClickListener, which makes the view
        // clickable, so it overrides that on the first call.
        buttonText.visibility = if (isLastPage && !isInteractive) GONE else VISIBLE
        buttonText.isClickable = !isLastPage && !isInteractive

        // Integer percentage of pages reached, for example position 1 of 3 gives (2 * 100) / 3 =
        // 66; it is 0 for the returning-user onboarding.
        val progress = if (newOnboarding && pageCount > NO_VALUE)
            ((position + 1) * 100) / pageCount
        else
            NO_VALUE
        when {
            // Position 0 is checked first, so a first page that is also the last still gets the
            // start label.
            position == 0 -> buttonText.setText(com.github.cyvirel.utils.R.string.adh_start)
            isLastPage -> buttonText.setText(com.github.cyvirel.utils.R.string.adh_continue)
            else -> buttonText.setText(com.github.cyvirel.utils.R.string.adh_next)
        }

        ContextShare.runWithActivity { context ->
            CommonLayoutManager.showStatusBarBackground(
                context,
                if (newOnboarding) R.drawable.new_first_onb_1 else when(position) {
                    0 -> R.drawable.first_onb_2
                    1 -> R.drawable.first_onb_3
                    else -> R.drawable.new_first_onb_1
                }
            )
        }
    }

    private fun setDotIndicator(position: Int) {
        // Clamps to 0 until pageCount - 1, so position 5 maps to index 2 and the third drawable.
        // Before the indicator is inflated, dotsIndicator is null and the call does nothing.
        val index = position.coerceIn(0, pageCount - 1)
        val drawable = when (index) {
            0 -> R.drawable.onboarding_dots_indicator_1
            1 -> R.drawable.onboarding_dots_indicator_2
            else -> R.drawable.onboarding_dots_indicator_3
        }
        dotsIndicator?.setImageResource(drawable)
    }
}
