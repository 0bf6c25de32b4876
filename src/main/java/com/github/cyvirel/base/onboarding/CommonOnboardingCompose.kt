package com.github.cyvirel.base.onboarding

/**
 * Onboarding 階段的 公共介面。
 */
abstract class CommonOnboardingCompose(

)
