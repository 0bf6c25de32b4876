package com.github.cyvirel.base.onboarding

import androidx.annotation.Keep

/**
 * Onboarding 結束後的流程情境。
 */
@Keep
enum class AfterOnboardingScenario {
    /**
     * Interstitial Ad -> Paywall -> Main App
     */
    INTERS_PAYWALL_MAIN,

    /**
     * Paywall -> Interstitial Ad -> Main App
     */
    PAYWALL_INTERS_MAIN,

    /**
     * Paywall -> Main App
     */
    PAYWALL_MAIN,

    /**
     * Interstitial Ad -> Main App
     */
    INTERS_MAIN,

    /**
     * User proceeds directly to the Main App.
     */
    MAIN,
}
