package com.github.ai.util

import android.os.Handler
import android.os.Looper
import com.github.evvelia.ContextShare
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Utility functions for AI client operations
 */
object AIClientUtil {

    /**
     * No locking on first use. Any Handler made here posts to the main looper, so a second one
     * made by a race still targets the same thread.
     */
    private val mainHandler: Handler by lazy(mode = LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }

    /**
     * Execute callback on the main thread
     */
    fun runOnMainThread(action: () -> Unit) {
        // On the main thread the action runs before this returns. From any other thread it is
        // queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post(action)
        }
    }

    /**
     * Get formatted string from the current context
     */
    fun getString(resId: Int, vararg formatArgs: Any?): String =
        ContextShare.currentContext.getString(resId, *formatArgs)

    /** getString under the name the image-generation callback calls it by. */
    fun getString2(resId: Int, vararg formatArgs: Any?): String = getString(resId, *formatArgs)

    /**
     * Normalize status string to standard values
     */
    fun normalizeStatus(status: String): String {
        // Unknown values come back trimmed and lowercased, e.g. " Pending " becomes "pending".
        return when (status.trim().lowercase()) {
            "completed", "complete", "success" -> "completed"
            "failed", "error" -> "failed"
            else -> status.trim().lowercase()
        }
    }

    /**
     * Read response body as string
     */
    fun readBody(body: ResponseBody): String {
        // No charset is given, so the platform default is used. `use` closes the reader and the
        // body stream.
        return BufferedReader(InputStreamReader(body.byteStream())).use { it.readText() }
    }

    /**
     * Reads a reply of one JSON object per line: every line's message is joined in arrival order,
     * and a line's threadId replaces [threadId] (lines without one keep it). Returns the message
     * and the thread id; a line that is not JSON or lacks message throws JSONException. The body
     * stream is closed.
     */
    fun readStreamedReply(body: ResponseBody, threadId: String): Pair<String, String> {
        var message = ""
        var updatedThreadId = threadId
        BufferedReader(InputStreamReader(body.byteStream())).use { reader ->
            while (true) {
                // readLine returns null at end of stream, ending the loop.
                val line = reader.readLine() ?: break
                val json = JSONObject(line)
                message += json.getString("message")
                val lineThreadId = json.optString("threadId")
                if (lineThreadId.isNotEmpty()) updatedThreadId = lineThreadId
            }
        }
        return message to updatedThreadId
    }

    /**
     * Append device language hint to a prompt so AI returns text in the user's language.
     * Skips if hint is already present.
     */
    fun appendLanguageHint(text: String): String {
        val trimmed = text.trim()
        // Blank input is returned unchanged, untrimmed.
        if (trimmed.isBlank()) return text
        // Text starting with this prefix, or already carrying the hint, is passed through as is.
        if (trimmed.startsWith("device_language:", ignoreCase = true)) return text
        if (trimmed.contains("\n\n[Language]:")) return text
        val language = Locale.getDefault().language
        // Every "zh" locale maps to "zh-CN" whatever its region. For English, "Hi" becomes
        // "Hi\n\n[Language]: en (English)".
        val normalizedLanguage = if (language == "zh") "zh-CN" else language
        val label = Locale.getDefault().displayLanguage
        return "$trimmed\n\n[Language]: $normalizedLanguage ($label)"
    }
}
