/*
 * Runs as a WorkManager coroutine worker that reads the three crash strings CrashBlackScreen
 * enqueues. It rebuilds them into one RuntimeException and records it with Firebase Crashlytics.
 * Returning success ends the work; any exception returns retry, so WorkManager runs it again
 * later.
 */
package com.github.cyvirel.utils.black_screen

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.tasks.await

/**
 * 'CrashService' is a class that extends from the 'CoroutineWorker' class for reliable
 * crash report delivery using WorkManager with automatic retry on failure.
 * **/
class CrashService(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            val exceptionMessage = inputData.getString(EXCEPTION_MESSAGE)
            val exceptionClassName = inputData.getString(EXCEPTION_CLASS_NAME)
            val fullStackTrace = inputData.getString(FULL_STACK_TRACE)
            
            Log.d("ADH_CrashService", "Sending crash report via WorkManager...")
            
            // Create exception to send
            val exception = if (fullStackTrace != null) {
                // The full trace takes precedence when present; a missing class name or message
                // still prints as "null" inside the text.
                RuntimeException("$exceptionClassName: $exceptionMessage\n\n$fullStackTrace")
            } else if (exceptionMessage != null) {
                RuntimeException("$exceptionClassName: $exceptionMessage")
            } else {
                RuntimeException("Unknown crash occurred")
            }
            
            // Send exception to Firebase
            Firebase.crashlytics.recordException(exception)
            Firebase.crashlytics.sendUnsentReports()
            
            // Wait for unsent reports
            if (Firebase.crashlytics.checkForUnsentReports().await()) {
                // Sends a second time only when Crashlytics still reports unsent reports after the
                // first send.
                Firebase.crashlytics.sendUnsentReports()
            }
            
            Log.d("ADH_CrashService", "Crash report sent successfully")
            Result.success()
        } catch (e: Exception) {
            Log.e("ADH_CrashService", "Failed to send crash report: ${e.message}")
            // Retry covers failures from reading input, recording, sending or awaiting the
            // unsent-report check.
            Result.retry()
        }
    }

    /**
     * These keys must match the keys written by workDataOf in CrashBlackScreen.init; renaming one
     * side alone makes that field read as null here.
     */
    companion object {
        const val EXCEPTION_MESSAGE = "exception_message"
        const val EXCEPTION_CLASS_NAME = "exception_class_name"
        const val FULL_STACK_TRACE = "full_stack_trace"
    }
}
