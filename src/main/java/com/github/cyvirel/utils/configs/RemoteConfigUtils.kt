/*
 * Wraps one Firebase Remote Config instance. The first initialize call loads the defaults held by
 * RemoteConfigApp and starts a single fetch-and-activate. Completion listeners wait in a queue
 * until that fetch ends, or are called at once if it already has. The typed getters go through
 * getValue. In debuggable builds, or when Firebase holds only its static value, they prefer an
 * entry in the local defaults map. Otherwise they return Firebase's value or a fallback. One lock
 * guards the init and fetch flags and the listener queue.
 */
package com.github.cyvirel.utils.configs

import android.app.Application
import android.util.Log

import com.github.cyvirel.utils.callbacks.TaskCompleteCallback
import com.github.cyvirel.utils.utilities.HandlerUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

import java.util.Calendar

class RemoteConfigUtils private constructor() {

    companion object {
        private var instance: RemoteConfigUtils? = null

        @JvmStatic
        fun getInstance(): RemoteConfigUtils {
            if (instance == null) {
                instance = RemoteConfigUtils()
            }
            return instance!!
        }

        // Logcat truncates long entries, so the message is written in 4000-char chunks
        fun logLong(message: String) {
            val maxLogSize = 4000
            // Example: 9000 chars gives chunkCount 2, so three entries cover 0–4000, 4000–8000 and
            // 8000–9000; a length that is an exact multiple, such as 8000, ends with an empty
            // entry.
            val chunkCount = message.length / maxLogSize
            for (i in 0..chunkCount) {
                val start = i * maxLogSize
                val end = (i + 1) * maxLogSize
                val chunk = if (end >= message.length) message.substring(start) else message.substring(start, end)
                Log.d("ADH_Remote_Config", chunk, null)
            }
        }
    }

    /**
     * Stays null until initialize runs, and every getter treats null as not initialized and
     * returns its fallback.
     */
    var remoteConfig: FirebaseRemoteConfig? = null
        private set
    /**
     * Copied from RemoteConfigApp.instance during initialize and consulted before Firebase in the
     * cases described in getBoolean.
     */
    private var defaults: Map<String, Any>? = null
    private var debug = false
    private var initStarted = false
    private var fetchCompleted = false
    private var fetchSucceeded = false
    /**
     * Listeners waiting for the first fetch; they are read or changed only while holding lock.
     */
    private val pendingCallbacks = mutableListOf<TaskCompleteCallback>()
    private val lock = Any()

    /** Whether initialize has started the fetch; then whether it finished, and succeeded. */
    val isInitStarted: Boolean get() = synchronized(lock) { initStarted }
    val isFetchCompleted: Boolean get() = synchronized(lock) { fetchCompleted }
    val isFetchSucceeded: Boolean get() = synchronized(lock) { fetchSucceeded }

    /**
     * Returns default when the key is null or initialize has not run, since getValue then gives
     * null.
     */
    fun getBoolean(key: String?, default: Boolean): Boolean {
        if (key == null) {
            if (debug) {
                Log.d("ADH_Remote_Config", "RemoteConfig: Key is null!", null)
            }
            return default
        }
        if (debug) {
            Log.d("ADH_Remote_Config", "RemoteConfig: check Firebase: $key", null)
        }
        val value: FirebaseRemoteConfigValue? = getValue(key)
        // In debuggable builds, or when Firebase has only the static value, a Boolean entry in the
        // local defaults wins. A missing or non-Boolean entry returns default rather than the
        // remote value.
        if (value != null && (debug || value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC)) {
            defaults?.takeIf { it.containsKey(key) }?.let {
                val boolValue = it[key]
                if (boolValue is Boolean) {
                    return boolValue
                }
            }
        } else if (value != null) {
            remoteConfig?.let {
                return it.getBoolean(key)
            }
        }
        return default
    }

    fun getLong(key: String?): Long {
        if (key == null) {
            if (debug) {
                Log.d("ADH_Remote_Config", "RemoteConfig: Key is null!", null)
            }
            return 0L
        }
        if (debug) {
            Log.d("ADH_Remote_Config", "RemoteConfig: check Firebase: $key", null)
        }
        val value: FirebaseRemoteConfigValue? = getValue(key)
        // Unlike getBoolean, a key missing from the defaults falls through to Firebase's getLong,
        // while a present but unusable entry gives 0L; for example Int 30 becomes 30L, "12.9"
        // becomes 12 and "abc" becomes 0L.
        value?.let {
            if (debug || it.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                defaults?.takeIf { it.containsKey(key) }?.let { map ->
                    return when (val longValue = map[key]) {
                        is Long -> longValue
                        is Number -> longValue.toLong()
                        is String -> longValue.toDoubleOrNull()?.toLong() ?: 0L
                        else -> 0L
                    }
                }
            }
            remoteConfig?.let { return it.getLong(key) }
        }
        return 0L
    }

    fun getString(key: String?): String {
        if (key == null) {
            if (debug) {
                Log.d("ADH_Remote_Config", "RemoteConfig: Key is null!", null)
            }
            return ""
        }
        if (debug) {
            Log.d("ADH_Remote_Config", "RemoteConfig: check Firebase: $key", null)
        }
        val value: FirebaseRemoteConfigValue? = getValue(key)
        value?.let {
            // A defaults entry that is not a String is skipped, and Firebase's string is returned
            // instead.
            if (debug || it.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                defaults?.takeIf { it.containsKey(key) }?.let { map ->
                    val stringValue = map[key]
                    if (stringValue is String) {
                        return stringValue
                    }
                }
            }
            remoteConfig?.let { return it.getString(key) ?: "" }
        }
        return ""
    }

    /**
     * Null when the key is null or remoteConfig is not yet set, and the typed getters rely on that
     * null to return their fallbacks.
     */
    fun getValue(key: String?): FirebaseRemoteConfigValue? {
        if (key == null) {
            if (debug) {
                Log.d("ADH_Remote_Config", "RemoteConfig: Key is null!", null)
            }
            return null
        }
        remoteConfig?.let { return it.getValue(key) }
        return null
    }

    /** [initialize] under the name the application calls it by. */
    fun init(context: Application?, onTaskCompletedListener: TaskCompleteCallback?) =
        initialize(context, onTaskCompletedListener)

    /**
     * Only the first call with a non-null context does the setup. The listener is handled before
     * that check, so later callers can still wait on or read the one fetch. A null context returns
     * before the listener is stored, so that listener is never called.
     */
    fun initialize(
        context: Application?,
        onTaskCompletedListener: TaskCompleteCallback? = null
    ) {
        if (context == null) {
            Log.d("ADH_Remote_Config", "RemoteConfig: Context is null!", null)
            return
        }

        onTaskCompletedListener?.let { listener ->
            synchronized(lock) {
                // The fetch is already done, so the listener runs at once, still inside the lock,
                // with the stored result.
                if (fetchCompleted) {
                    listener.onCompleted(fetchSucceeded)
                    return
                }
                pendingCallbacks.add(listener)
            }
        }

        synchronized(lock) {
            if (initStarted) return
            initStarted = true
        }

        Calendar.getInstance().timeInMillis
        debug = HandlerUtils.isDebuggable(context)

        // RemoteConfigApp.instance must be set before this runs, or the !! below throws a
        // NullPointerException.
        defaults = (RemoteConfigApp.instance?.defaults)

        remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig?.setDefaultsAsync(defaults!!)
        // Values are fetched from Firebase again at most once per 3600 seconds, and a fetch gives
        // up after 10 seconds.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .setFetchTimeoutInSeconds(10)
            .build()

        remoteConfig?.setConfigSettingsAsync(configSettings)
        remoteConfig?.fetchAndActivate()?.addOnCompleteListener { task ->
            synchronized(lock) {
                fetchCompleted = true
                fetchSucceeded = task.isSuccessful
                // Taking a snapshot and clearing under the lock that initialize also holds means
                // each queued listener runs once and none is added after the drain.
                val callbacks = pendingCallbacks.toList()
                pendingCallbacks.clear()
                callbacks.forEach { it.onCompleted(fetchSucceeded) }
            }

            // Debug builds also log every active key and value, using logLong so long values are
            // not cut off.
            if (debug) {
                if (task.isSuccessful) {
                    Log.d("ADH_Remote_Config", "RemoteConfig Update from firebase succeeded!", null)
                } else {
                    Log.d("ADH_Remote_Config", "RemoteConfig Update failed! cause ${task.exception?.message}", null)
                }
                Log.d("ADH_Remote_Config", "RemoteConfig: check remoteConfig values", null)
                try {
                    remoteConfig?.all?.forEach { (key, value) ->
                        logLong("RemoteConfig: $key=${value.asString()}")
                    }
                } catch (exception: Exception) {
                    Log.d("ADH_Remote_Config", "RemoteConfig: ${exception.message}", null)
                }
            }
        }
    }
}
