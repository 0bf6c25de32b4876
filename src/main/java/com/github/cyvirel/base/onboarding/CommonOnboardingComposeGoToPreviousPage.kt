/*
 * Callable class whose suspend invoke returns at once, doing nothing.
 */
package com.github.cyvirel.base.onboarding

/**
 * 翻至上一頁。
 */
class CommonOnboardingComposeGoToPreviousPage(

) {
    suspend operator fun invoke() {

    }
}
