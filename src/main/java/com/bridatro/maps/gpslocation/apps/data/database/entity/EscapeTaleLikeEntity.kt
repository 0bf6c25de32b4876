/*
 * Holds one row per story and device pair in escape_tale_likes. The two-column key gives each
 * device a single like state per story, and each key column is also indexed on its own.
 */
package com.bridatro.maps.gpslocation.apps.data.database.entity

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "escape_tale_likes",
    primaryKeys = ["storyId", "deviceId"],
    indices = [
        Index(value = ["deviceId"]),
        Index(value = ["storyId"])
    ]
)
data class EscapeTaleLikeEntity(
    val storyId: Int,
    val localLikeCount: Int,
    val deviceId: String,
    val isLiked: Boolean
) {
    // Hash and text follow the column order, not the constructor order
    override fun hashCode(): Int {
        // All four fields feed the hash, the same fields the generated equals compares, so equal
        // rows still hash equally.
        var result = storyId.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + isLiked.hashCode()
        result = 31 * result + localLikeCount.hashCode()
        return result
    }

    override fun toString(): String =
        "EscapeTaleLikeEntity(storyId=$storyId, deviceId=$deviceId, isLiked=$isLiked, localLikeCount=$localLikeCount)"
}
