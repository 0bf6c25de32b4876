package com.github.cyvirel.base.onboarding

/**
 * Onboarding 畫面的 scope 介面。
 */
sealed interface CommonOnboardingScope
