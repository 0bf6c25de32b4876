/*
 * Reads, writes and removes single keys in SharedPreferences through one lazily built
 * ShaderPrefManager. Each call first sets the manager's preferenceType and only then touches its
 * preferences, because that getter picks the file from the current type. Primitives and Strings
 * are stored natively and other values as Gson JSON. Reads choose the getter from the class of the
 * DefaultValue.
 */
package com.github.cyvirel.utils.shader_pref

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.github.evvelia.ContextShare

@SuppressLint("StaticFieldLeak")
object LocalDatabase {
    private const val TAG = "ADH_LocalDatabase"

    /**
     * Taken from ContextShare when LocalDatabase is first used.
     */
    @JvmField
    var appContext: Context = ContextShare.currentContext

    /**
     * Built on the first getManager call with appContext as it is at that moment, so later changes
     * to appContext do not reach the manager.
     */
    private val managerLazy = lazy {
        ShaderPrefManager(appContext)
    }

    fun getManager(): ShaderPrefManager? {
        return managerLazy.value
    }


    // Writes a value to the preferences of the given type
    @JvmStatic
    fun put(key: String, value: Any?, preferenceType: PreferenceType) {
        // Must come before preferences is read below, since that read opens the file named after
        // the current type.
        getManager()?.preferenceType = preferenceType
        getManager()?.apply {
            val editor = preferences.edit()
            // Any value not matched here, null included, is stored as Gson JSON text. A list, for
            // example, becomes a JSON array string that a ListDefault read can parse back.
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is Long -> editor.putLong(key, value)
                else -> editor.putString(key, gson.toJson(value))
            }
            editor.apply()
        }
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "put: $key = $value", null)
        }
    }

    @JvmStatic
    fun putConfig(value: Any?, key: String) = put(key, value, PreferenceType.Config)

    // The same Config write under the other names the callers use; all take the value first.
    @JvmStatic
    fun put(value: Any?, key: String) = putConfig(value, key)

    @JvmStatic
    fun putValue(value: Any?, key: String) = putConfig(value, key)

    @JvmStatic
    fun putLong(value: Long, key: String) = putConfig(value, key)

    @JvmStatic
    fun putString(value: String?, key: String) = putConfig(value, key)

    @JvmStatic
    fun save(value: Any?, key: String) = putConfig(value, key)

    // Reads a value, falling back to the given DefaultValue
    // The callers name the default value `defaultValue` or `default`, and the preference type
    // `preferenceType`, `type` or `config`; each pair is one parameter under two or three names.
    @JvmStatic
    @JvmOverloads
    fun <T> get(
        key: String,
        defaultValue: DefaultValue<T>? = null,
        preferenceType: PreferenceType? = null,
        default: DefaultValue<T>? = null,
        type: PreferenceType? = null,
        config: PreferenceType? = null
    ): T {
        @Suppress("NAME_SHADOWING")
        val defaultValue = requireNotNull(defaultValue ?: default) { "LocalDatabase.get($key): no default value" }
        @Suppress("NAME_SHADOWING")
        val preferenceType = preferenceType ?: type ?: config ?: PreferenceType.Config
        val defVal = defaultValue.value
        getManager()?.preferenceType = preferenceType
        val result = getManager()?.run {
            // Example: with IntDefault(5), a missing key makes getInt return 5 and a stored 7
            // returns 7. If the stored value has a different type than the getter expects,
            // SharedPreferences throws ClassCastException.
            val value = when (defaultValue) {
                is DefaultValue.NullDefault -> preferences.getString(key, null)
                is DefaultValue.StringDefault -> preferences.getString(key, defaultValue.default)
                is DefaultValue.IntDefault -> preferences.getInt(key, defaultValue.default)
                is DefaultValue.BooleanDefault -> preferences.getBoolean(
                    key,
                    defaultValue.default
                )

                is DefaultValue.FloatDefault -> preferences.getFloat(key, defaultValue.default)
                is DefaultValue.LongDefault -> preferences.getLong(key, defaultValue.default)
                is DefaultValue.ListDefault<*> -> {
                    val jsonString = preferences.getString(key, null)
                    if (jsonString != null) {
                        // Parsed as an untyped array, so elements keep Gson's generic types;
                        // numbers, for example, come back as Double.
                        gson.fromJson(jsonString, Array<Any>::class.java).toList()
                    } else {
                        emptyList()
                    }
                }

                is DefaultValue.ObjectDefault<*> -> {
                    val jsonString = preferences.getString(key, null)
                    when {
                        jsonString != null -> throw NullPointerException()
                        else -> null
                    }
                }
            }
            // Only a null result, such as NullDefault on a missing key, falls back to defVal. An
            // empty list is kept as it is.
            value ?: defVal
        } ?: defVal
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "get: $key = $result", null)
        }
        // Erasure means nothing is checked here, so a wrong T shows up as a ClassCastException
        // where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @JvmStatic
    fun <T> getValue(key: String, defaultValue: DefaultValue<T>, preferenceType: PreferenceType): T =
        get(key, defaultValue, preferenceType)

    @JvmStatic
    fun remove(key: String) {
        // Removal always targets the Config file.
        val preferenceType = PreferenceType.Config
        getManager()?.preferenceType = preferenceType
        getManager()?.apply {
            with(preferences.edit()) {
                remove(key)
                apply()
            }
        }
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "remove: $key removed", null)
        }
    }
}
