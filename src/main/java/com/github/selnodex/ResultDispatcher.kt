/*
 * Implements three callback interfaces and forwards each outcome to one nullable callback, casting
 * values to T without a check. For profile results, kind 0 syncs the profile and passes on the
 * synced result, or false on error. Kind 1 identifies the user when the profile has no customer
 * user id and a stored user id exists, and otherwise passes null. The error callback and the
 * Firebase token listener ignore kind; a failed token fetch does not reach the callback at all.
 */
package com.github.selnodex

import android.util.Log
import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexProfile
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.ErrorCallback
import com.selnodex.utils.ResultCallback
import com.github.selnodex.data.ConfigurationEventNames
import com.github.selnodex.data.ConfigurationEvents
import com.github.cyvirel.utils.service.FirebaseTokenManager
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class ResultDispatcher<T> constructor(
    private val kind: Int,
    private val callback: ((T?) -> Unit)?
) : ResultCallback<SelnodexProfile>, ErrorCallback, OnCompleteListener<String> {

    override fun onResult(result: SelnodexError?) {
        callback?.invoke(result as T?)
    }

    override fun onResult(result: SelnodexResult<SelnodexProfile>) {
        when (kind) {
            0 -> when (result) {
                is SelnodexResult.Success -> {
                    // The callback fires only after the sync finishes, with its first argument;
                    // the second is ignored.
                    SelnodexManager.syncProfile(result.value) { synced, _ -> callback?.invoke(synced as T?) }
                }
                is SelnodexResult.Error -> {
                    val error = result.error
                    Log.e("ADH_SelnodexManager", "Error fetching Selnodex profile: ${error.localizedMessage}")
                    // The failure is also recorded as an Init event with the error code from
                    // toErrorCode before the callback receives false.
                    SelnodexManager.trackConfigurationEvent(
                        ConfigurationEvents.Init(ConfigurationEventNames.Failed(SelnodexManager.toErrorCode(error))),
                        null
                    )
                    callback?.invoke(false as T?)
                }
            }
            1 -> when (result) {
                is SelnodexResult.Success -> {
                    val customerUserId = result.value.customerUserId
                    // Identify runs only when the profile lacks a customer user id and a non-blank
                    // stored user id exists; in every other success case the callback gets null.
                    if (customerUserId.isNullOrBlank()) {
                        val userId = SelnodexManager.userId
                        if (userId.isNotBlank()){
                            // Kind 2 is reached through the error callback, so identify's outcome
                            // lands in onResult(SelnodexError?).
                            Selnodex.identify(userId, callback = ResultDispatcher(2, callback))
                        } else {
                            callback?.invoke(null)
                        }
                    } else callback?.invoke(null)
                }
                is SelnodexResult.Error -> callback?.invoke(result.error as T?)
            }
        }
    }

    override fun onComplete(task: Task<String>) {
        val cb = callback

        // A failed task or a null or empty token only logs, and the callback is never invoked in
        // that case.
        if (!task.isSuccessful || task.result.isNullOrEmpty()) {
            Log.d(
                "ADH_FirebaseTokenManager",
                "firebase_message_token: Fetch failed",
                task.exception
            )
        } else {
            val taskR = task.result
            // This also rejects tokens that are only whitespace; such a token is not stored, but
            // it is still passed to the callback below.
            if (taskR.isNullOrBlank()) {
                Log.e("ADH_FirebaseTokenManager","updateMessageToken: Token is null/blank")
            } else {
                // The token is held in memory and also saved under the config key
                // firebase_message_token.
                FirebaseTokenManager.messageToken = taskR
                LocalDatabase.putConfig(taskR, "firebase_message_token")
                Log.d("ADH_FirebaseTokenManager", "firebase_message_token: $taskR")
            }
            cb?.invoke(taskR as T?)
        }
    }
}

/** [ResultDispatcher] under the name SelnodexHelper builds it by. */
internal typealias SelnodexResultCallback<T> = ResultDispatcher<T>
