package com.github.cyvirel.base.onboarding

/**
 * [CommonOnboardingScope] 的實作。
 */
class CommonOnboardingComposeRenderOnboardingScope(

) : CommonOnboardingScope
