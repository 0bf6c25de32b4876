/*
 * Sends analytics events to FirebaseAnalytics. Each logEvent overload first normalizes the name:
 * spaces become underscores, and names longer than 40 characters are cut to 40. logEvent2 then
 * checks the bundle against size limits, records the event in the shared recentEvents buffer and
 * finally logs it to Firebase. Apart from the name truncation, a broken limit only produces a
 * warning in debuggable builds, and the event is still sent unchanged. Recording happens only in
 * debug or pre-release builds, and printing to Logcat only in debuggable ones.
 */
package com.github.cyvirel.utils.event

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.github.cyvirel.utils.debug.DebugListItem
import com.github.cyvirel.utils.utilities.HandlerUtils
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.CopyOnWriteArrayList

object FirebaseUtils {

    // cache safely and share safely Based in CopyOnWriteArrayList
    val recentEvents = CopyOnWriteArrayList<DebugListItem>()

    /**
     * Returns early unless the build is debug or pre-release. Otherwise it captures who called it,
     * stores a DebugListItem and, in debuggable builds, prints the event. extra is printed only
     * when params is null.
     */
    fun recordDebugEvent(context: Context, eventName: String, params: Bundle?, extra: String = "") {
        val isDebug = HandlerUtils.isDebuggable(context)
        val isNearDebug = HandlerUtils.isDebugOrPreRelease(context)
        if (!isNearDebug) return

        // Get caller info
        var callerInfo = ""
        if (HandlerUtils.isDebugOrPreRelease(context)) {
            val stackTrace = Thread.currentThread().stackTrace
            var caller: StackTraceElement? = null

            // The first stack frames belong to Thread, dalvik classes and this object, so the
            // first frame outside them is taken as the caller.
            for (element in stackTrace) {
                val className = element.className
                val isInternal = className == FirebaseUtils::class.java.name || className == "java.lang.Thread" || className.startsWith("dalvik.")
                if (!isInternal) {
                    caller = element
                    break
                }
            }

            caller?.let {
                // This keeps the simple class name, so "com.x.MainActivity" becomes
                // "MainActivity"; a name with no dot is kept whole.
                val className = it.className.substringAfterLast('.', it.className)
                val method = it.methodName
                val line = it.lineNumber
                // For example: "Called from: MainActivity.onCreate:42".
                callerInfo = "Called from: $className.$method:$line"
            } ?: run {
                callerInfo = "Unknown caller"
            }
        }

        // This caps the buffer at 100 entries by removing the oldest before the new one is added.
        if (recentEvents.size >= 100) {
            recentEvents.removeAt(0)
        }
        recentEvents.add(
            DebugListItem(
                name = eventName,
                caller = callerInfo,
                timestampMs = System.currentTimeMillis(),
                params = describeBundle(params)
            )
        )

        // Recording above needs isDebugOrPreRelease, while printing to Logcat also needs
        // isDebuggable.
        if (isDebug) {
            Log.i("ADH_FirebaseEventDebug", "------------------------------")
            Log.i("ADH_FirebaseEventDebug", "------------------------------")
            Log.i("ADH_FirebaseEventDebug", "Event: $eventName")
            if (callerInfo.isNotEmpty()) {
                Log.i("ADH_FirebaseEventDebug", "Caller Info: $callerInfo")
            }
            if (params != null) {
                Log.i("ADH_FirebaseEventDebug", "Bundle: ${describeBundle(params)}\n" )
            }else if(extra.isNotEmpty()) {
                Log.i("ADH_FirebaseEventDebug", "Additional Info: $extra")
            }
        }
    }

    /**
     * Only spaces are replaced. An empty result is passed on unchanged with a warning. A
     * 45-character name keeps its first 40 characters.
     */
    private fun normalizeEventName(context: Context, name: String): String {
        val cleaned = name.replace(" ", "_")
        return when {
            cleaned.isEmpty() -> {
                logDebugWarning(context, "Event name is empty after normalization (original: \"$name\")")
                cleaned
            }

            cleaned.length > 40 -> {
                logDebugWarning(context, "Event name exceeds @Size(max=40): length=${cleaned.length}, truncating \"$cleaned\"")
                cleaned.take(40)
            }

            else -> cleaned
        }
    }

    /**
     * Returns null for a null or key-less bundle. Otherwise it returns one line per key; for
     * example, country_id = 3 becomes "  • country_id = 3 (Int)".
     */
    private fun describeBundle(params: Bundle?): String? {
        return if (params == null || params.keySet().isEmpty()) {
            null
        } else {
            params.keySet()
                .joinToString(separator = "\n") { key ->
                    val value = params.get(key)
                    "  • $key = $value (${value?.let { describeValue(it) } ?: "null"})"
                }
        }
    }

    /**
     * Values arrive boxed, so `is Int` matches an Integer. Object arrays report their component
     * type, such as "Array<String>". Primitive arrays are not Array<*>, so they fall through to
     * the class's simple name.
     */
    private fun describeValue(value: Any): String {
        val cls = value::class.java.simpleName
        return when (value) {
            is CharSequence -> "CharSequence"
            is Boolean -> "Boolean"
            is Double -> "Double"
            is Long -> "Long"
            is Float -> "Float"
            is Char -> "Char"
            is Byte -> "Byte"
            is Short -> "Short"
            is Int -> "Int"
            is Array<*> -> {
                val componentType = value::class.java.componentType?.simpleName ?: "Unknown"
                "Array<$componentType>"
            }
            else -> cls
        }
    }


    /**
     * Warnings are written only when the app is debuggable; in other builds this method does
     * nothing.
     */
    private fun logDebugWarning(context: Context, message: String) {
        if (HandlerUtils.isDebuggable(context)) {
            Log.w("ADH_FirebaseEventDebug", message)
        }
    }

    /**
     * Only these two overloads normalize the name; every other entry point delegates to one of
     * them.
     */
    fun logEvent(context: Context, eventName: String, params: Bundle?) =
        logEvent2(context = context,
            eventName = normalizeEventName(context, eventName),
            params = params)

    fun logEvent(context: Context, eventName: String) =
        logEvent2(context = context,
            eventName = normalizeEventName(context, eventName),
            params = null)

    /**
     * Parameters given as pairs, e.g. logEvent(ctx, "x_clicked", "country_id" to 3).
     */
    fun logEvent(context: Context, eventName: String, vararg params: Pair<String, Any?>) =
        logEvent(context, eventName, bundleOf(*params))

    // The names the callers use for the two forms above.
    @JvmStatic
    fun logEventWithParams(context: Context, eventName: String, params: Bundle?) =
        logEvent(context, eventName, params)

    @JvmStatic
    fun logEventWithoutParams(context: Context, eventName: String) =
        logEvent(context, eventName)

    @JvmStatic
    fun logFirebaseEventWithParams(context: Context, eventName: String, params: Bundle?) =
        logEvent(context, eventName, params)

    /**
     * Checks at most 25 parameters, keys of at most 40 characters and string values of at most 100
     * characters. Breaking a limit only logs a warning; the event and bundle are passed on
     * unchanged.
     */
    private fun logEvent2(context: Context, eventName: String,
                         params: Bundle?) {
        if (params != null) {
            val keys = params.keySet()
            if (keys.size > 25) {
                logDebugWarning(context, "Event \"$eventName\" bundle exceeds max params (25): ${keys.size}")
            }

            keys.forEach { key ->
                if (key.length > 40) {
                    logDebugWarning(context,"Event \"$eventName\" param name exceeds @Size(max=40): \"$key\"")
                }
                // getString yields null for keys whose value is not a String, so only string
                // values are length-checked.
                val value = params.getString(key)
                if (value != null && value.length > 100) {
                    val length = value.length
                    logDebugWarning(context,"Event \"$eventName\" param \"$key\" string value exceeds @Size(max=100): length=$length")
                }
            }
        }

        // The debug record is written before the event is handed to FirebaseAnalytics.
        recordDebugEvent(context, eventName, params)
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params)
    }
}
