/*
 * Sealed result of a consent check: Success carries three consent flags, Error carries a message.
 */
package com.github.cyvirel.utils.setting

import androidx.annotation.Keep

@Keep
sealed class ConsentCheckResult {
    data class Success(
        val isRequired: Boolean,
        val canRequestAds: Boolean,
        val isPrivacyOptionsRequired: Boolean
    ) : ConsentCheckResult()

    data class Error(val errorMessage: String) : ConsentCheckResult()
}
