/*
 * Callable class whose suspend invoke returns at once, doing nothing.
 */
package com.github.cyvirel.base.onboarding

/**
 * 翻至下一頁。
 */
class CommonOnboardingComposeGoToNextPage(

) {
    suspend operator fun invoke() {

    }
}
