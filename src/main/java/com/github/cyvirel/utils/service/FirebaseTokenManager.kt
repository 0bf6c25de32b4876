/*
 * Caches two Firebase tokens in memory and in LocalDatabase config: an Auth ID token, signing in
 * anonymously when there is no user, and a messaging token. getAuthToken returns the cached ID
 * token at once and, when that token is blank or older than fifty minutes, starts a background
 * refresh that only later calls will see. syncMessageToken first reports the cached messaging
 * token, then fetches a new one and reports it to the caller and to the shared tokenCallback. Both
 * sync paths first make sure a FirebaseApp exists.
 */
package com.github.cyvirel.utils.service

import android.util.Log

import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.evvelia.ContextShare
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

object FirebaseTokenManager {
    private const val TAG = "FirebaseTokenManager"
    /**
     * Fifty minutes in milliseconds: 50 × 60 × 1000 = 3,000,000.
     */
    private const val TOKEN_TTL_MS = 50 * 60 * 1000L

    @Volatile
    private var lastTimestamp: Long = runCatching<Long> {
        LocalDatabase.get("firebase_auth_token_last_sync_at", DefaultValue.LongDefault(), PreferenceType.Config)
    }.getOrDefault(0L)

    var messageToken: String? = LocalDatabase.get("firebase_message_token", DefaultValue.NullDefault, PreferenceType.Config)

    @Volatile
    private var firebaseToken: String? =
        LocalDatabase.get("firebase_auth_token", DefaultValue.NullDefault, PreferenceType.Config)

    /** Whether a messaging token fetch is under way; reset by the application on each start. */
    @Volatile
    private var tokenRequested: Boolean = false

    /** Also told each messaging token fetched; reset by the application on each start. */
    @Volatile
    private var tokenCallback: ((String) -> Unit)? = null

    fun setTokenRequested(requested: Boolean) {
        tokenRequested = requested
    }

    fun setTokenCallback(callback: ((String) -> Unit)?) {
        tokenCallback = callback
    }


    fun getAuthToken(): String? {
        val now = System.currentTimeMillis()
        // Example: last synced at 1,000,000 and now 4,000,001 gives a gap of 3,000,001, above
        // 3,000,000, so the token counts as expired.
        val expired = (lastTimestamp <= 0L) || (now - lastTimestamp > TOKEN_TTL_MS)
        if (firebaseToken.isNullOrBlank() || expired) {
            // The refresh is asynchronous, so the return below still gives the old, possibly null,
            // token.
            syncAuthToken(forceRefresh = true)
        }
        return firebaseToken
    }

    fun syncAuthToken(forceRefresh: Boolean) {
        // Without a FirebaseApp no coroutine starts and both cached values stay as they were.
        if (!ensureFirebaseAppInitialized()) {
            Log.e(TAG, "syncToken: Firebase initialization failed, keeping cached token")
            return
        }
        // Each call launches its own coroutine, so overlapping calls each fetch, and the last one
        // to finish writes the cache.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val newToken = fetchFirebaseAuthIdToken(forceRefresh)
                if (!newToken.isNullOrBlank()) {
                    val now = System.currentTimeMillis()
                    // Memory and storage are updated together; a null or blank result leaves both
                    // untouched.
                    firebaseToken = newToken
                    lastTimestamp = now
                    LocalDatabase.putConfig(newToken, "firebase_auth_token")
                    LocalDatabase.putConfig(now, "firebase_auth_token_last_sync_at")
                    Log.d(TAG, "syncToken: Token synced successfully")
                } else {
                    Log.e(TAG, "syncToken: Token is null/blank")
                }
            } catch (t: Throwable) {
                // Any throwable is only logged; callers get no signal of the failure.
                Log.e(TAG, "syncToken: unexpected error: ${t.message}")
            }
        }
    }

    suspend fun fetchFirebaseAuthIdToken(forceRefresh: Boolean): String? {
        return try {
            val auth = FirebaseAuth.getInstance()
            // Reuses the signed-in user, otherwise signs in anonymously; a null user after that
            // returns null without asking for a token.
            val user = auth.currentUser ?: auth.signInAnonymously().await().user
            ?: return null
            user.getIdToken(forceRefresh).await()?.token
        } catch (t: Throwable) {
            Log.e(TAG, "fetchFirebaseAuthIdToken: ${t.message}")
            null
        }
    }

    fun syncMessageToken(onCompleteListener: ((String) -> Unit)?) {
        // A listener can be called twice: once here with the cached token and again with the
        // fetched one.
        messageToken?.takeIf { it.isNotBlank() }?.let {
            onCompleteListener?.invoke(it)
        }
        // On failure tokenRequested is left unchanged and no fetch starts.
        if (!ensureFirebaseAppInitialized()) {
            Log.e("ADH_${TAG}", "syncMessageToken: Firebase initialization failed, keeping cached token")
            return
        }
        // Cleared again as soon as the fetch completes, whether it succeeded or not.
        tokenRequested = true
        // These two listeners hold the bodies of selnodex ResultDispatcher (kind 3) and applovin
        // AppLovinCallbackHelper.onFailure, R8-merged classes that cannot be compiled yet (paywall
        // and AppLovin SDKs).
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            tokenRequested = false
            // On failure or an empty token, the failure is only logged and the listener is never
            // invoked.
            if (!task.isSuccessful || task.result.isNullOrEmpty()) {
                Log.d("ADH_FirebaseTokenManager", "firebase_message_token: Fetch failed", task.exception)
            } else {
                val taskR = task.result
                // A non-empty but blank token is not stored, but it is still passed on.
                if (taskR.isNullOrBlank()) {
                    Log.e("ADH_FirebaseTokenManager", "updateMessageToken: Token is null/blank")
                } else {
                    messageToken = taskR
                    LocalDatabase.putConfig(taskR, "firebase_message_token")
                    Log.d("ADH_FirebaseTokenManager", "firebase_message_token: $taskR")
                }
                // Both listeners receive the same fetched value, whether or not it was stored.
                onCompleteListener?.invoke(taskR)
                tokenCallback?.invoke(taskR)
            }
        }.addOnFailureListener { exc ->
            Log.d("ADH_FirebaseTokenManager", "firebase_message_token: Failed", exc)
        }
    }

    /**
     * Initializes the default app only when none is registered for the current context; any
     * throwable, including one from reading the context, yields false.
     */
    fun ensureFirebaseAppInitialized(): Boolean {
        return try {
            val context = ContextShare.currentContext
            if (FirebaseApp.getApps(context).isEmpty()) {
                FirebaseApp.initializeApp(context)
            }
            true
        } catch (t: Throwable) {
            Log.e(TAG, "ensureFirebaseAppInitialized: ${t.message}")
            false
        }
    }
}
