/*
 * Callable class whose suspend invoke returns at once, doing nothing.
 */
package com.github.cyvirel.base.onboarding

class CommonOnboardingComposeRender3(

) {
    suspend operator fun invoke() {

    }
}
