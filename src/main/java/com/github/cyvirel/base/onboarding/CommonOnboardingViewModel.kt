/*
 * Keeps the interstitial state for one onboarding run: flags for whether the ad has loaded and
 * been shown, combined with an onboarding-active flag, plus flags for logged pages and for
 * finishing. showIntersThen runs the interstitial through intersRunner and falls back to running
 * its continuation directly. onFinishOnboarding records the finish session and sends the chosen
 * scenario through completionEvents to whatever collects it.
 */
package com.github.cyvirel.base.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.cyvirel.utils.analytics.SessionAnalyticsManager
import com.github.cyvirel.utils.analytics.SessionType
import com.github.cyvirel.utils.integration.IntersEvent
import com.github.cyvirel.utils.integration.IntersRunner
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class CommonOnboardingViewModel : ViewModel() {

    val adLoadingState = MutableStateFlow(false)
    val adShownState = MutableStateFlow(false)
    private val onboardingActiveState = MutableStateFlow(true)

    /**
     * With no replay, an event sent while nothing is collecting is dropped. The one extra slot
     * lets emit return at once while a collector is still busy with the previous event.
     */
    val completionEvents = MutableSharedFlow<CommonOnboardingCompletionEvent>(extraBufferCapacity = 1)

    /**
     * Emits true only once the ad is shown and it either loaded or onboarding is no longer active.
     * For example, shown=true, loaded=false and active=true gives false.
     */
    val combinedIntersOnCompleteFlow = combine(
        adLoadingState,
        adShownState,
        onboardingActiveState
    ) { isAdLoaded, isAdShown, isActive ->
        isAdShown && (isAdLoaded || !isActive)
    }

    private val pendingCallbacks = mutableListOf<() -> Unit>()

    /** Page-shown event names already logged in this onboarding run. */
    val shownPageEvents = mutableSetOf<String>()

    /** True for the Ads app type: the last page waits for the onboarding interstitial. */
    val buttonWaitingFlow = MutableStateFlow(false)

    var isOnboardingFinished = false

    var isOnboardingShown = false
    var intersFinished = false

    var intersRunner: IntersRunner? = null

    fun canShowInters(): Boolean {
        return adLoadingState.value || !onboardingActiveState.value
    }

    suspend fun resetSessionFlows() {
        adLoadingState.emit(false)
        adShownState.emit(false)
    }

    fun showIntersThen(afterShow: () -> Unit) {
        // This is false both when intersRunner is null and when the call returns null, and only
        // then does the next line call afterShow directly.
        val wasShown = intersRunner?.runIntersEvent(
            IntersEvent.Show(
                "onboarding_ad_loaded",
                "onboarding_ad_error",
                "onboarding_ad_displayed",
                "onboarding_ad_dismissed"
            ),
            { afterShow() }
        ) != null
        if (!wasShown) afterShow()
    }

    /** The last page was left: onboarding counts as finished and the scenario runs. */
    fun onFinishOnboarding(scenario: AfterOnboardingScenario) {
        isOnboardingFinished = true
        SessionAnalyticsManager.recordSession(SessionType.ONBOARDING_FINISH)
        // emitAfterScenario suspends, so it runs in a coroutine that is cancelled if the ViewModel
        // is cleared first.
        viewModelScope.launch { emitAfterScenario(scenario) }
    }

    private suspend fun emitComplete() {
        completionEvents.emit(CommonOnboardingCompletionEvent.Complete.COMPLETE)
    }

    private suspend fun emitAfterScenario(scenario: AfterOnboardingScenario) {
        completionEvents.emit(CommonOnboardingCompletionEvent.AfterScenario(scenario))
    }
}
