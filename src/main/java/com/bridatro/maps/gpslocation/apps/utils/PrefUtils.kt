/*
 * Reads and writes app settings in one private SharedPreferences file. Each method taking a
 * Context returns a default or does nothing when it is null. Units are stored as enum names,
 * defaulting to KM and KMPH. The address list is kept as Gson JSON under one key and parsed back
 * through AddressListType.
 */
package com.bridatro.maps.gpslocation.apps.utils

import android.content.Context
import android.text.TextUtils
import androidx.core.content.edit
import com.google.gson.Gson

object PrefUtils {
    private const val PREF_NAME = "rds_settings"
    private const val KEY_FADE_WARN = "fade_warn_enabled"
    private const val KEY_DISTANCE_UNIT = "distance_unit"
    private const val KEY_SPEED_UNIT = "speed_unit"
    private const val KEY_VOLUME_LEVEL = "volume_level"
    private const val KEY_ADDRESS_LIST = "rds_address_list_key"

    fun isFadeWarnEnabled(context: Context?): Boolean {
        // A null context reports enabled, matching the stored default of true.
        if (context == null) return true
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_FADE_WARN, true)
    }

    /**
     * Writes any key in this file; isFadeWarnEnabled sees it only if the key is
     * "fade_warn_enabled".
     */
    fun saveBoolean(context: Context?, key: String, value: Boolean) {
        if (context == null) return
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit { putBoolean(key, value) }
    }

    /** The premium state under the name the HUD list reads it by (it is SubscriptionUtils.isPremium). */
    fun isPremiumAcquired(): Boolean = com.github.cyvirel.utils.subscription.SubscriptionUtils.isPremium()

    /** Written by UnitDialog; history and HUD read them through the getters below. */
    fun saveUnits(context: Context?, distanceUnit: String, speedUnit: String) {
        if (context == null) return
        // Both units are written in one edit, so they are applied together.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit {
            putString(KEY_DISTANCE_UNIT, distanceUnit)
            putString(KEY_SPEED_UNIT, speedUnit)
        }
    }

    fun getDistanceUnit(context: Context?): String? {
        if (context == null) return Constants.DistanceUnits.KM.name
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .getString(KEY_DISTANCE_UNIT, Constants.DistanceUnits.KM.name)
    }

    fun getSpeedUnit(context: Context?): String {
        if (context == null) return Constants.SpeedUnits.KMPH.name
        // The elvis keeps the result non-null even if a null string is stored.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .getString(KEY_SPEED_UNIT, Constants.SpeedUnits.KMPH.name)
            ?: Constants.SpeedUnits.KMPH.name
    }

    fun getVolumeLevel(context: Context?): Int {
        // Gives 50 when there is no context or no stored level.
        if (context == null) return 50
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .getInt(KEY_VOLUME_LEVEL, 50)
    }

    fun getAddressList(context: Context?): MutableList<com.bridatro.maps.gpslocation.apps.data.model.MyAddress> {
        if (context == null) return mutableListOf()
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val gson = Gson()
        val json = prefs.getString(KEY_ADDRESS_LIST, "")
        // A missing key reads as "" and yields a fresh empty list; otherwise Gson parses the JSON
        // into the list type.
        return if (TextUtils.isEmpty(json)) {
            mutableListOf()
        } else {
            gson.fromJson(json, AddressListType().type)
        }
    }

    fun saveAddressList(context: Context?, addresses: MutableList<com.bridatro.maps.gpslocation.apps.data.model.MyAddress>?) {
        if (context == null) return
        val gson = Gson()
        // The whole list is serialized and replaces the previous value on each save.
        val json = gson.toJson(addresses)
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit { putString(KEY_ADDRESS_LIST, json) }
    }
}
