package com.github.cyvirel.base.onboarding

import androidx.annotation.Keep

/**
 * Auto-Navigate 機制的計時器類型。
 *
 * @property OFF 停用計時器。
 * @property Single 單次計時器。
 * @property Multi 多段計時器。
 */

@Keep
sealed class AutoNavigationTimerType {
    /**
     * The private constructor makes OFF the only instance, so identity and type checks give the
     * same result.
     */
    class Off private constructor() : AutoNavigationTimerType() {
        companion object {
            val OFF = Off()
        }
    }
    data class Single(val durationSeconds: Int) : AutoNavigationTimerType()
    data class Multi(val durationsSeconds: List<Int>) : AutoNavigationTimerType()
}
