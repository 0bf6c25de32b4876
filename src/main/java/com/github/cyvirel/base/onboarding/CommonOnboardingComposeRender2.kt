/*
 * Callable class whose suspend invoke returns at once, doing nothing.
 */
package com.github.cyvirel.base.onboarding

class CommonOnboardingComposeRender2(

) {
    suspend operator fun invoke() {

    }
}
