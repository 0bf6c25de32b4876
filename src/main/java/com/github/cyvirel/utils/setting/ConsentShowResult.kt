package com.github.cyvirel.utils.setting

import androidx.annotation.Keep

/**
 * A consent form show ends either in the shared Success or in an Error with text.
 */
@Keep
sealed class ConsentShowResult {
    /**
     * Consent show success
     */
    class Success private constructor() : ConsentShowResult() {
        companion object {
            /**
             * The constructor is private, so every success is this one shared object and carries
             * no data.
             */
            val instance: Success = Success()
        }
    }

    /**
     * Consent show failed
     *
     * @param errorMessage Error message
     */
    data class Error(val errorMessage: String) : ConsentShowResult()
}
