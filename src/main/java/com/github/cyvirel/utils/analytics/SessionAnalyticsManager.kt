/*
 * Keeps a count and a seen flag for each SessionType in LocalDatabase as config entries, keyed by
 * the type's key plus "_count" and "_seen". recordSession reads the current pair through
 * getSessionInfo, writes the count plus one, then sets the seen flag to true. startSession,
 * getSession and getSessionCount all go through that same read.
 */
package com.github.cyvirel.utils.analytics

import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType

/**
 * Stores and retrieves a per-screen session counter and a "seen" flag for
 * each [SessionType].
 */
object SessionAnalyticsManager {

    fun recordSession(type: SessionType) {
        // For example, a stored count of 2 for SPLASH becomes 3, written under "splash_count".
        val config = getSessionInfo(type).count + 1

        LocalDatabase.putConfig(
            config,
            "${type.key}_count"
        )
        LocalDatabase.putConfig(
            true,
            "${type.key}_seen"
        )
    }

    /** recordSession under the name the screens call it by. */
    fun startSession(type: SessionType) = recordSession(type)

    fun getSessionCount(type: SessionType): Int {
        return getSessionInfo(type).count
    }

    fun getSession(type: SessionType): SessionInfo = getSessionInfo(type)

    fun getSessionInfo(type: SessionType): SessionInfo {
        // The casts assume LocalDatabase.get returns the stored or default value as the matching
        // Int or Boolean.
        val config = LocalDatabase.get(
            key = "${type.key}_count",
            default = DefaultValue.IntDefault(),
            type = PreferenceType.Config
        ) as Int

        val seen = LocalDatabase.get(
            key = "${type.key}_seen",
            default = DefaultValue.BooleanDefault(false),
            type = PreferenceType.Config
        ) as Boolean

        return SessionInfo(config, seen)
    }
}
