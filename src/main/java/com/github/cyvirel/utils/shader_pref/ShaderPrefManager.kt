/*
 * Holds the Gson instance and the SharedPreferences file that LocalDatabase uses. The file is
 * looked up afresh on every access to preferences, based on the current preferenceType, so callers
 * set the type first and then read preferences.
 */
package com.github.cyvirel.utils.shader_pref

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import kotlin.jvm.functions.Function0
import java.lang.reflect.Type

class ShaderPrefManager(private val context: Context) {
    var preferenceType: PreferenceType = PreferenceType.Config
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            Function0::class.java,
            object : InstanceCreator<Any> {
                // Hands Gson an empty lambda whenever it must create a Function0 value.
                override fun createInstance(type: Type): Any {
                    return {}
                }

            }
        )
        .serializeNulls()
        .setLenient()
        .setPrettyPrinting()
        .enableComplexMapKeySerialization()
        .registerTypeAdapterFactory(object : TypeAdapterFactory {
            override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
                val rawType = type.rawType
                if (Enum::class.java.isAssignableFrom(rawType)) {
                    // Enums get the next adapter in Gson's chain after this factory. Returning
                    // null for every other type leaves it to Gson's other adapters.
                    return gson.getDelegateAdapter(this, type)
                }
                return null
            }
        })
        .create()

    /**
     * Example: package com.x with Config opens com.x_local_configuration, while any Custom type
     * opens com.x_piri_nav_module_settings.
     */
    val preferences: SharedPreferences
        get() = context.getSharedPreferences(
            context.packageName + "_" + preferenceType.key,
            Context.MODE_PRIVATE
        )
}
