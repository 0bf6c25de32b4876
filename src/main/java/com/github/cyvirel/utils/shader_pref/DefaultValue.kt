/*
 * Typed fallback values for preference reads. Each subclass carries the value returned when a key
 * is missing, and its class decides which SharedPreferences getter LocalDatabase.get calls.
 */
package com.github.cyvirel.utils.shader_pref

sealed class DefaultValue<T>(val value: T) {
    /**
     * The only default whose value is null; it reads a nullable String.
     */
    object NullDefault : DefaultValue<String?>(null) {
        @JvmField
        val instance: NullDefault = this
    }

    data class StringDefault(val default: String) : DefaultValue<String>(default)
    data class IntDefault(val default: Int = 0) : DefaultValue<Int>(default)
    data class BooleanDefault(val default: Boolean) : DefaultValue<Boolean>(default)
    data class FloatDefault(val default: Float = 0f) : DefaultValue<Float>(default)
    data class LongDefault(val default: Long = 0L) : DefaultValue<Long>(default)
    data class ListDefault<T>(val default: List<T> = emptyList()) : DefaultValue<List<T>>(default)

    data class ObjectDefault<T> private constructor(val default: T? = null) : DefaultValue<T?>(default)
}
