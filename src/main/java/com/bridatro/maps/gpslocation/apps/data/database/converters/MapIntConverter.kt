/*
 * Room uses this pair to store a String-to-Int map in one text column as Gson JSON and to rebuild
 * it on read.
 */
package com.bridatro.maps.gpslocation.apps.data.database.converters

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MapIntConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromMapInt(value: Map<String, Int>?): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun toMapInt(value: String): Map<String, Int> {
        val type = object : TypeToken<Map<String, Int>>() {}.type
        // A null map is stored as the JSON text null; Gson reads that back as null, which becomes
        // an empty map, so reads never return null.
        return gson.fromJson(value, type) ?: emptyMap()
    }
}
