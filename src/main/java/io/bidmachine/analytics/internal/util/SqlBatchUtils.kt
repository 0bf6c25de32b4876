/*
 * Helpers for batched SQLite work on nullable lists: one runs a block per chunk inside a single
 * transaction, and the others build an IN clause and its string arguments.
 */
package io.bidmachine.analytics.internal.util

import android.database.sqlite.SQLiteDatabase

internal fun <T> List<T>?.forEachChunk(
    db: SQLiteDatabase,
    chunkSize: Int = 100,
    block: (List<T>?) -> Unit,
) {
    if (this == null) {
        block(null)
    } else {
        db.beginTransaction()
        try {
            // With 250 items and chunkSize 100 the chunks hold 100, 100 and 50 items. If block
            // throws, setTransactionSuccessful is skipped and endTransaction rolls everything
            // back.
            chunked(chunkSize).forEach { block(it) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}

internal fun <T> List<T>?.buildColumnClause(
    columnName: String
): String? {
    // One "?" placeholder per element
    return this?.let { "$columnName IN (${it.joinToString(",") { "?" }})" }
}

internal fun <T> List<T>?.toStringArray(): Array<String>? {
    return this?.map { it as String }?.toTypedArray()
}
