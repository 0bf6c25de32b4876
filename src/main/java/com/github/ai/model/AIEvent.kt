/*
 * Models the states an AI request reports: loading, success, error, and credit balances or their
 * updates.
 */
package com.github.ai.model

sealed class AIEvent {
    object Loading : AIEvent()
    data class Success(val success: SuccessProvider) : AIEvent()
    data class Error(val message: String) : AIEvent()
    data class Credit(val credits: Int) : AIEvent()
    data class CreditUpdated(val credits: Int) : AIEvent()
}
