/*
 * Sealed task lifecycle events: loading, creation with an id, completion with messages, credit
 * counts and errors.
 */
package com.github.ai.model

sealed class TaskEvent {
    object Loading : TaskEvent()
    data class TaskCreated(val taskId: String) : TaskEvent()
    data class Completed(val taskId: String, val messages: List<Any?>) : TaskEvent()
    data class Credit(val credits: Int) : TaskEvent()
    data class CreditUpdated(val credits: Int) : TaskEvent()
    data class Error(val message: Any?) : TaskEvent()
}
